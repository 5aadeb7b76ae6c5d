/*
 * Lists every icon from CategoryIconList, highlights one chosen index and reports taps through
 * CategoryClickListener.onIconSelected. A row's position is the icon index itself, the same list
 * the category adapters index with categoryIcon. The adapter only reports taps; the caller must
 * call setSelectedPosition to move the highlight.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.b01t.shopcashcalc.R.drawable as DrawableRes
import com.b01t.shopcashcalc.databinding.ItemIconBinding
import app.listener.CategoryClickListener
import app.util.CategoryIconList

class IconAdapter(private val listener: CategoryClickListener) : RecyclerView.Adapter<IconAdapter.IconViewHolder>() {

    /**
     * Starts at 0, so the first icon is highlighted until the caller picks another.
     */
    private var selectedPosition = 0

    inner class IconViewHolder(val binding: ItemIconBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val binding = ItemIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IconViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return CategoryIconList.getCategoryIcons().size
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) = bindItem(holder, position)

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Rebinds all rows so that both the old and the new highlighted rows refresh.
        notifyDataSetChanged()
    }

    private fun bindItem(holder: IconViewHolder, position: Int) {
        val iconRes = CategoryIconList.getCategoryIcons()[position]
        holder.binding.iconImage.setImageResource(iconRes)

        // SET BACKGROUND BASED ON SELECTED STATE
        if(selectedPosition == position){
            holder.binding.iconContainer.setBackgroundResource(DrawableRes.bgIconSelected)
        }else{
            holder.binding.iconContainer.setBackgroundResource(DrawableRes.bgIconUnselected)
        }

        // ITEM CLICK HANDLING
        holder.itemView.setOnClickListener {
            listener.onIconSelected(position)
        }
    }
}
