/*
 * Shows payment modes as tappable items in one of two layouts chosen by isCompactMode. In compact
 * mode each item's own isClick flag decides its background and text colour, and every tap goes to
 * onPaymentModeClick. In normal mode position 0 is an add entry shown with its icon and reported
 * through onAddClick, the row at selectedIndex gets the selected background, and other taps go to
 * onItemClick. updatePaymentModes swaps list and mode, setSelectedIndex moves the highlight, and
 * both rebind every row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.b01t.shopcashcalc.R
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable

import com.b01t.shopcashcalc.databinding.ItemCategoryBinding

import app.listener.CategoryClickListener

class PaymentModeAdapter(private val context: Context, lstPaymentMode: List<PaymentModeTable>,
                         categoryModeItemClickListener: CategoryClickListener, isCompactMode: Boolean):
    RecyclerView.Adapter<PaymentModeAdapter.PaymentModeViewHolder>() {

    private var lstPaymentMode: List<PaymentModeTable> = lstPaymentMode;
    private val itemClickListener: CategoryClickListener;
    private var isCompactMode = false;
    /**
     * Counts positions including the add entry at 0, so the default of 1 highlights the first real
     * mode until setSelectedIndex is called.
     */
    private var selectedIndex = 1;

    init {
        itemClickListener = categoryModeItemClickListener;
        this.isCompactMode = isCompactMode;
    }

    inner class PaymentModeViewHolder(private val binding: ItemCategoryBinding):
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Read once when the holder is made, before any bind changes the colour, so each bind can
         * restore the layout's colour on a recycled view.
         */
        val defaultTextColors = binding.categoryName.textColors
        fun getBinding(): ItemCategoryBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentModeViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        val binding = ItemCategoryBinding.inflate(inflater, parent, false);
        return PaymentModeViewHolder(binding);
    }

    override fun onBindViewHolder(holder: PaymentModeViewHolder, position: Int) {
        val paymentModeTable = lstPaymentMode.get(position);
        holder.getBinding().categoryName.text = paymentModeTable.paymentModeName;
        // Compact mode colours the text below; normal mode keeps the layout's colour.
        holder.getBinding().categoryName.setTextColor(holder.defaultTextColors);
        // The two branches differ only in normal mode: items with isRemoveByUser true get no icon
        // or background change there.
        if (!paymentModeTable.isRemoveByUser) {
            if (isCompactMode) {
                holder.getBinding().imgCollapsedAdd.visibility = View.GONE;
                holder.getBinding().container.setBackgroundResource(R.drawable.selected_add_item_bg);
                // A clicked item gets the selected background with white text; otherwise it keeps
                // the add background with light gray text.
                if (paymentModeTable.isClick) {
                    holder.getBinding().container.setBackgroundResource(R.drawable.payment_mode_selected_bg)
                    holder.getBinding().categoryName.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    holder.getBinding().container.setBackgroundResource(R.drawable.selected_add_item_bg);
                    holder.getBinding().categoryName.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
                }
            } else {
                // In normal mode row 0 always shows the add icon and dark background, whatever
                // selectedIndex holds.
                if (position == 0 ) {
                    holder.getBinding().imgCollapsedAdd.visibility = View.VISIBLE;
                    holder.getBinding().container.setBackgroundResource(R.drawable.add_dark_bg);
                } else {
                    holder.getBinding().imgCollapsedAdd.visibility = View.GONE;
                    // With selectedIndex 2, row 2 takes the selected background and rows 1 and 3
                    // the unselected one.
                    if (position == selectedIndex) {
                        holder.getBinding().container.setBackgroundResource(R.drawable.payment_selected_item_bg);
                    } else {
                        holder.getBinding().container.setBackgroundResource(R.drawable.payment_unselected_item_bg);
                    }
                }
            }
        } else {
            if (isCompactMode) {
                holder.getBinding().imgCollapsedAdd.visibility = View.GONE;
                holder.getBinding().container.setBackgroundResource(R.drawable.selected_add_item_bg)
                if (paymentModeTable.isClick) {
                    holder.getBinding().container.setBackgroundResource(R.drawable.payment_mode_selected_bg);
                    holder.getBinding().categoryName.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.getBinding().container.setBackgroundResource(R.drawable.selected_add_item_bg);
                    holder.getBinding().categoryName.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
                }
            }
        }

        // The position is the one from bind time, and the mode is read when the tap happens, not
        // when the row was bound.
        holder.itemView.setOnClickListener {
            if (isCompactMode) {
                itemClickListener.onPaymentModeClick(position);
            } else {
                // The first item is the "add" entry
                if (position == 0) {
                    itemClickListener.onAddClick();
                } else {
                    itemClickListener.onItemClick(position);
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (lstPaymentMode.isEmpty())
            0
        else
            lstPaymentMode.size
    }

    /**
     * The mode changes how every row is drawn and clicked, so the whole list is rebound, not just
     * changed items.
     */
    fun updatePaymentModes(lstPaymentMode: List<PaymentModeTable>, isCompactMode: Boolean) {
        this.lstPaymentMode = lstPaymentMode;
        this.isCompactMode = isCompactMode;
        notifyDataSetChanged();
    }

    /**
     * An index of 0 points at the add entry, which never takes the selected background in normal
     * mode.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
