package app.listener

/**
 * Category rows (CategoryWiseAdapter) and the proceed dialog that follows a delete.
 */
interface CategoryItemClickListener {
    fun onCategoryClicked(position: Int)

    fun onDeleteClick(position: Int)

    /**
     * True moves the category's transactions to category 1; false deletes them.
     */
    fun onDeleteConfirmed(moveToDefaultCategory: Boolean)

    fun onListUpdated() {}

    fun onItemSelectionChanged(selectedCount: Int) {}

    fun onItemSwiped(position: Int) {}

    fun onPopupDismissed() {}

    fun onCategoryItemChanged(position: Int) {}

    fun onCategoryItemRemoved(position: Int) {}
}
