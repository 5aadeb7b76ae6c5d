package app.listener

/**
 * Pickers: CategoryAdapter, PaymentModeAdapter and IconAdapter. Position 0 of a list in pick mode
 * is its "add" entry. A screen overrides the picks it shows.
 */
interface CategoryClickListener {
    fun onCategoryClick(position: Int) {}

    fun onAddCategoryClick() {}

    fun onPaymentModeClick(position: Int) {}

    fun onItemClick(position: Int) {}

    fun onAddClick() {}

    fun onIconSelected(position: Int) {}

    fun onItemLongClick(position: Int) {}

    fun onItemEdit(position: Int) {}

    fun onItemDelete(position: Int) {}

    fun onEditCancelled() {}

    fun onCancel() {}

    fun onDismiss() {}
}
