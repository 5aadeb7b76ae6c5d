/*
 * Shows each category's cash-in and cash-out totals in a list, where a row can open an action
 * panel (viewButton) and only the row at lastPos binds with it visible. lastPos and isClickItem
 * form the shared selection state: the edit icon toggles it and rebinds the affected rows, while
 * needEdit, delete and a plain row tap clear it. Taps on delete and on the row itself go to
 * CategoryItemClickListener with the row's position. Callers can swap the data with
 * updateCategories or set the open row from outside with setSelection.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.b01t.shopcashcalc.datalayers.model.FinalInOutAmountCategoryWiseData

import app.util.CategoryIconList

import com.b01t.shopcashcalc.databinding.ItemCategoryWiseBinding

import app.listener.CategoryItemClickListener

/**
 * Both constructor arguments are copied into mutable fields, so the list can later be swapped by
 * updateCategories without building a new adapter.
 */
class CategoryWiseAdapter(lstFinalInOutAmountCategoryWiseData: ArrayList<FinalInOutAmountCategoryWiseData>,
                          categoryWiseItemClickListener: CategoryItemClickListener) :
    RecyclerView.Adapter<CategoryWiseAdapter.CategoryViewHolder>() {
    private var lstFinalInOutAmountCategoryWiseData = lstFinalInOutAmountCategoryWiseData
    private var categoryWiseItemClickListener = categoryWiseItemClickListener
    /**
     * True after a row's panel was opened through imgEdit; a row tap checks it to decide whether
     * to close the panel before reporting the click.
     */
    private var isClickItem = false
    /**
     * Position of the row whose panel is open, or -1 for none; after tapping edit on row 2,
     * lastPos is 2 and only row 2 binds with viewButton visible.
     */
    private var lastPos = -1

    inner class CategoryViewHolder(private val binding: ItemCategoryWiseBinding)
        : RecyclerView.ViewHolder(binding.getRoot()) {
        fun getBinding(): ItemCategoryWiseBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding =
            ItemCategoryWiseBinding.inflate(
                LayoutInflater.from(parent.context),
            parent, false);
        val categoryViewHolder = CategoryViewHolder(binding);
        return categoryViewHolder;
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val finalInOutAmountCategoryWiseData = lstFinalInOutAmountCategoryWiseData.get(position);
        holder.getBinding().next.setSelected(true);
        holder.getBinding().totalBalance.setSelected(true);
        holder.getBinding().txtCategory.setText(finalInOutAmountCategoryWiseData.categoryName);
        // Cash-in goes to next and cash-out to totalBalance, each as symbol, a space, then the
        // amount through BigDecimal.toPlainString, so a double such as 1.0E7 prints as 10000000
        // rather than in exponent form.
        holder.getBinding().next.setText(
            finalInOutAmountCategoryWiseData.currencySymbol+ " " +
                    finalInOutAmountCategoryWiseData.totalCashIn.toBigDecimal().toPlainString());
        holder.getBinding().totalBalance.setText(
            finalInOutAmountCategoryWiseData.currencySymbol+ " " +
                    finalInOutAmountCategoryWiseData.totalCashOut.toBigDecimal().toPlainString());
        holder.getBinding().imgCategory.setImageResource(
            CategoryIconList.getCategoryIcons()[finalInOutAmountCategoryWiseData.categoryIcon]);
        if (lastPos == position) {
            holder.getBinding().viewButton.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().viewButton.setVisibility(View.GONE);
        }

        // The edit icon, and with it the only way to open the panel, is shown only on rows whose
        // isDefaultCategory is true.
        if (finalInOutAmountCategoryWiseData.isDefaultCategory) {
            holder.getBinding().imgEdit.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().imgEdit.setVisibility(View.GONE);
        }

        // Opens or closes the action buttons of this row and refreshes the row that was open before
        holder.getBinding().imgEdit.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val previousPos = lastPos
                // Tapping the open row closes it; otherwise this row becomes the open one and the
                // earlier row is rebound to hide its panel, e.g. open on 1, tap 3: lastPos becomes
                // 3 and rows 1 and 3 rebind.
                if (previousPos == position) {
                    lastPos = -1;
                    isClickItem = false;
                } else {
                    isClickItem = true;
                    lastPos = position;
                    notifyItemChanged(previousPos);
                }
                notifyItemChanged(position);
            }
        });

        holder.getBinding().needEdit.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Closes the panel by hiding the view directly instead of rebinding the row.
                lastPos = -1;
                isClickItem = false;
                holder.getBinding().viewButton.setVisibility(View.GONE);
            }
        });

        holder.getBinding().imgDelete.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // State is cleared before the listener runs, so any rebind it triggers shows no
                // open panel.
                lastPos = -1;
                isClickItem = false;
                categoryWiseItemClickListener.onDeleteClick(position);
            }
        });

        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // The panel state is reset and this row's panel hidden before the click is
                // reported; the listener is called whether or not a panel was open.
                if (isClickItem) {
                    lastPos = -1;
                    isClickItem = false;
                    holder.getBinding().viewButton.setVisibility(View.GONE);
                }
                categoryWiseItemClickListener.onCategoryClicked(position);
            }
        });
    }

    override fun getItemCount() = lstFinalInOutAmountCategoryWiseData.size;

    /**
     * Only the list reference changes; lastPos is kept, so an open panel stays at the same
     * position in the new data.
     */
    fun updateCategories(lstFinalInOutAmountCategoryWiseData: ArrayList<FinalInOutAmountCategoryWiseData>) {
        this.lstFinalInOutAmountCategoryWiseData = lstFinalInOutAmountCategoryWiseData;
        notifyDataSetChanged();
    }

    /**
     * Sets the open row and flag from outside, then rebinds every row so the panel shows only at
     * the new lastPos; pass -1 and false to close all.
     */
    fun setSelection(lastPos: Int, isClickItem: Boolean) {
        this.lastPos = lastPos;
        this.isClickItem = isClickItem;
        notifyDataSetChanged();
    }
}
