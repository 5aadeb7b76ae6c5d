/*
 * Shows transaction rows with amount, date, payment mode and optionally category, and forwards
 * taps to a TransactionItemListener. Each row can open an inline action menu. Only one menu is
 * open at a time, tracked by selectedPosition and menuOpen, which the row's own click handlers
 * update before refreshing the affected rows. A selection mode set through updateItems adds a
 * check icon and colours rows by each item's isCheck flag. hideCategory hides the category block
 * and the delete action, and hideMenuButton hides the menu button.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.b01t.shopcashcalc.R.color as ColorRes
import com.b01t.shopcashcalc.R.drawable as DrawableRes
import com.b01t.shopcashcalc.datalayers.model.TransactionWithCategoryAndPaymentModeModel
import com.b01t.shopcashcalc.databinding.ItemTransactionBinding
import app.listener.TransactionItemListener
import app.util.CategoryIconList
import app.util.DateUtils

class TransactionAdapter(
    private val context: Context,
    private var items: List<TransactionWithCategoryAndPaymentModeModel>,
    private val listener: TransactionItemListener,
    private val hideCategory: Boolean,
    private val hideMenuButton: Boolean,
) : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    /**
     * When true, rows show a check icon and shift their end margin. It is changed only through
     * updateItems; replaceItems leaves it as it is.
     */
    private var selectionMode = false

    private var menuOpen = false
    /**
     * Row whose action menu is open, or -1 for none. menuOpen is set alongside it and is read by
     * the row click handlers to decide whether to close a menu first.
     */
    private var selectedPosition: Int = -1

    /**
     * Lets the owner open or close a row's menu from outside, then rebinds every row so the
     * previous menu row hides.
     */
    fun selectPosition(position: Int, isOpen: Boolean) {
        selectedPosition = position
        menuOpen = isOpen
        notifyDataSetChanged()
    }


    inner class TransactionViewHolder(val binding: ItemTransactionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(lstTransactionWithCategoryAndPaymentModel: ArrayList<TransactionWithCategoryAndPaymentModeModel>, selectionMode: Boolean) {
        this.items = lstTransactionWithCategoryAndPaymentModel
        this.selectionMode = selectionMode
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) = bindItem(holder, position)

    private fun bindItem(holder: TransactionViewHolder, position: Int) {
        val item = items[position]


        // True for cashInOut picks the cash-in colour, icon and background, and false picks the
        // cash-out set. Both branches set all three, so a recycled row never mixes them.
        if (item.cashInOut) {
            holder.binding.amountText.setTextColor(ContextCompat.getColor(context, ColorRes.cashIn))
            holder.binding.cashTypeIcon.setImageResource(DrawableRes.icCashIn)
            holder.binding.cashTypeIcon.setBackgroundResource(DrawableRes.bgCashIn)
        } else {
            holder.binding.amountText.setTextColor(ContextCompat.getColor(context, ColorRes.cashOut))
            holder.binding.cashTypeIcon.setImageResource(DrawableRes.icCashOut)
            holder.binding.cashTypeIcon.setBackgroundResource(DrawableRes.bgCashOut)
        }
        // Marks the amount view selected, which a TextView needs for marquee scrolling when its
        // layout turns marquee on.
        holder.binding.amountText.isSelected = true
        holder.binding.nameText.text = item.name
        // Whole amounts drop the trailing ".0", so 250.0 shows as "250" and 12.5 stays "12.5". The
        // Long conversion is reached only when there is no fraction; from ten million up the
        // plain digits are shown, not the exponent form.
        if (item.amount.toString().endsWith(".0")) {
            holder.binding.amountText.text = item.currencySymbol + " " + item.amount.toLong().toString()
        } else {
            // toBigDecimal goes through the Double's shortest decimal text. So 12.5 shows as
            // "12.5", and a tiny value such as 0.00001 shows in plain digits rather than in
            // exponent form.
            holder.binding.amountText.text = item.currencySymbol + " " + item.amount.toBigDecimal().toPlainString()
        }
        holder.binding.dateText.text = DateUtils.formatDate(item.date)
        holder.binding.modeNameText.text = item.modeName

        if (hideCategory) {
            holder.binding.categoryLayout.visibility = View.GONE
        } else {
            if(hideMenuButton){
                // The row then shows no menu button.
                holder.binding.menuButton.visibility = View.GONE
                holder.binding.categoryLayout.visibility = View.VISIBLE
                holder.binding.categoryNameText.text = item.categoryName
                // item.categoryIcon indexes CategoryIconList, so it must lie within that list or
                // binding throws.
                holder.binding.categoryIcon.setImageResource(CategoryIconList.getCategoryIcons()[(item.categoryIcon)])

            }else {

                holder.binding.categoryLayout.visibility = View.VISIBLE
                holder.binding.categoryNameText.text = item.categoryName
                holder.binding.categoryIcon.setImageResource(CategoryIconList.getCategoryIcons()[(item.categoryIcon)])
            }
        }

        // Only the row at selectedPosition shows its action menu. With hideCategory on, that menu
        // offers no delete button.
        if(selectedPosition == position){
            holder.binding.actionMenuLayout.visibility = View.VISIBLE
            if(hideCategory){
                holder.binding.deleteButton.visibility = View.GONE
            }else{
                holder.binding.deleteButton.visibility = View.VISIBLE
            }
        }else{
            holder.binding.actionMenuLayout.visibility = View.GONE
        }

        // POPUP MENU
        holder.binding.menuButton.setOnClickListener {
            // Tapping the menu button of the open row closes that menu, and tapping another row's
            // moves it. For example, moving from row 2 to row 5 sets selectedPosition to 5, then
            // refreshes row 2 so it hides its menu and row 5 so it shows it.
            if(selectedPosition ==  position){
                selectedPosition = -1
                menuOpen = false
            }else{
                menuOpen = true
                val oldPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(position)
        }

        // Clears the state and hides this row's menu directly without a rebind. The cleared state
        // keeps the menu hidden on later binds.
        holder.binding.closeMenuButton.setOnClickListener {
            selectedPosition = -1
            menuOpen = false
            holder.binding.actionMenuLayout.visibility = View.GONE
        }

        // Clears the open-menu state before handing the bind-time position to the listener, so the
        // menu is hidden the next time this row binds.
        holder.binding.editButton.setOnClickListener {
            selectedPosition = -1
            menuOpen = false
            listener.onEditItem(position)
        }
        holder.binding.deleteButton.setOnClickListener {
            selectedPosition = -1
            menuOpen = false
            listener.onDeleteRequested(position)
        }

        // CHECKBOX SELECTION
        var params = holder.binding.itemContainer.layoutParams as ViewGroup.MarginLayoutParams
        if (selectionMode) {
            params.marginEnd = -80
            holder.binding.checkIcon.visibility = View.VISIBLE
            // In selection mode isCheck picks the checked background and icon. Outside selection
            // mode the check icon is hidden and the plain background restored.
            if (item.isCheck) {
                holder.binding.itemContainer.setBackgroundResource(DrawableRes.bgItemChecked)
                holder.binding.checkIcon.setImageResource(DrawableRes.icChecked)
            } else {
                holder.binding.itemContainer.setBackgroundResource(DrawableRes.bgItem)
                holder.binding.checkIcon.setImageResource(DrawableRes.icUnchecked)

            }
        } else {
            holder.binding.itemContainer.setBackgroundResource(DrawableRes.bgItem)
            params.marginEnd = 20
            holder.binding.checkIcon.visibility = View.GONE
        }

        // CLICKS
        holder.itemView.setOnClickListener {
            // A tap anywhere on the row first closes any open menu. The open row is refreshed
            // while selectedPosition still names it, then the state is cleared, and this row's
            // menu view is hidden directly in case it was the open one. The tap is still passed
            // on.
            if(menuOpen){
                notifyItemChanged(selectedPosition)
                selectedPosition = -1
                menuOpen = false
                holder.binding.actionMenuLayout.visibility = View.GONE
            }
            listener.onItemClick(position)
        }

        holder.itemView.setOnLongClickListener {
            if(menuOpen){
                notifyItemChanged(selectedPosition)
                selectedPosition = -1
                menuOpen = false
                holder.binding.actionMenuLayout.visibility = View.GONE
            }
            listener.onItemLongClick(position)
            // Returning true consumes the long press, so no normal click follows it.
            true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(lstTransactionWithCategoryAndPaymentModel: List<TransactionWithCategoryAndPaymentModeModel>) {
        // Swaps the list only. selectionMode and selectedPosition are kept, so an open menu index
        // carries over to the new list.
        this.items = lstTransactionWithCategoryAndPaymentModel
        notifyDataSetChanged()
    }

}
