package app.listener

/**
 * Category rows (CategoryWiseAdapter) and the proceed dialog that follows a delete.
 */
interface CategoryItemClickListener {
    fun onCategoryClicked(position: Int)

    fun onCategoryLongPressed(position: Int)

    /**
     * True deletes the category's transactions; false moves them to category 1.
     */
    fun onDeleteConfirmed(deleteData: Boolean)

    fun onListUpdated() {}

    fun onItemSelectionChanged(selectedCount: Int) {}

    fun onItemSwiped(position: Int) {}

    fun onPopupDismissed() {}

    fun onCategoryItemChanged(position: Int) {}

    fun onCategoryItemRemoved(position: Int) {}
}
