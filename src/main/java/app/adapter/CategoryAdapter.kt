/*
 * Shows category rows in a RecyclerView in one of two modes chosen by isSelectable, and reports
 * taps to a CategoryClickListener. In selectable mode each row is a checkable category whose look
 * follows the item's icClick flag. Otherwise row 0 is an add button and the row at
 * selectedPosition is highlighted. updateItems and setSelectedPosition store new state and rebind
 * every row, so the owner must call them to change what is shown.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.b01t.shopcashcalc.R.color as ColorRes
import com.b01t.shopcashcalc.R.drawable as DrawableRes
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.databinding.ItemCategoryBinding
import app.listener.CategoryClickListener
import app.util.CategoryIconList

class CategoryAdapter(
    private val context: Context,
    private var items: List<CategoryTable>,
    private val listener: CategoryClickListener,
    private var isSelectable: Boolean
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    /**
     * Index of the highlighted row in pick mode. It starts at 1 because row 0 is the add button
     * there, so the first real category is highlighted by default. Selectable mode never reads it.
     */
    private var selectedPosition = 1

    inner class CategoryViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once when the holder is built, before any bind recolours the name, so each bind can
         * restore the layout colour on a recycled holder that was tinted in selectable mode.
         */
        val defaultTextColors = binding.categoryName.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding =
            ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(lstCategory: List<CategoryTable>, isSelectable: Boolean) {
        this.items = lstCategory
        this.isSelectable = isSelectable
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) =
        bindItem(holder, position)

    private fun bindItem(holder: CategoryViewHolder, position: Int) {
        // Positions index items directly. In pick mode items[0] therefore sits under the add
        // button: its name is shown, but its icon index is not used.
        val item = items[position]

        holder.binding.categoryName.text = item.categoryName
        // Pick mode keeps the layout's own colours; selectable mode sets its own below.
        holder.binding.categoryIcon.imageTintList = null
        holder.binding.categoryName.setTextColor(holder.defaultTextColors)

        if (isSelectable) {
            // SHOW CATEGORY ICON WITH DEFAULT BACKGROUND
            holder.binding.categoryIcon.setImageResource(CategoryIconList.getCategoryIcons()[item.categoryIcon])
            holder.binding.container.setBackgroundResource(DrawableRes.bgCategory)

            // HIGHLIGHT CHECKED CATEGORY
            if (item.icClick) {
                holder.binding.container.setBackgroundResource(DrawableRes.bgCategoryChecked)
                holder.binding.categoryName.setTextColor(ContextCompat.getColor(context, ColorRes.categoryChecked))
                // The checked colour tints both the name and the icon, and the unchecked branch
                // tints both with the unchecked colour. A recycled row therefore never keeps the
                // other state's tint.
                holder.binding.categoryIcon.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, ColorRes.categoryChecked)
                )

            } else {
                // DEFAULT COLORS FOR UNCHECKED CATEGORY
                holder.binding.categoryIcon.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, ColorRes.categoryUnchecked)
                )
                holder.binding.container.setBackgroundResource(DrawableRes.bgCategory)
                holder.binding.categoryName.setTextColor(ContextCompat.getColor(context, ColorRes.categoryUnchecked))
            }
        } else if (position == 0) {
            // ADD CATEGORY BUTTON
            holder.binding.categoryIcon.setImageResource(DrawableRes.icAddCategory)
            holder.binding.container.setBackgroundResource(DrawableRes.bgAddCategory)
        } else {
            // CATEGORY ICON
            holder.binding.categoryIcon.setImageResource(CategoryIconList.getCategoryIcons()[item.categoryIcon])

            // HIGHLIGHT SELECTED CATEGORY
            if (position == selectedPosition) {
                holder.binding.container.setBackgroundResource(DrawableRes.bgCategorySelected)
            } else {
                holder.binding.container.setBackgroundResource(DrawableRes.bgCategoryUnselected)
            }
        }

        // ITEM CLICK HANDLING
        holder.itemView.setOnClickListener {
            // Each listener captures the position from this bind. In selectable mode row 0 reports
            // a category click like any other row, while in pick mode it reports the add action
            // instead.
            if (isSelectable) {
                listener.onCategoryClick(position)
            } else if (position == 0) {
                listener.onAddCategoryClick()
            } else {
                listener.onCategoryClick(position)
            }
        }
    }
}
