package app.listener

/**
 * Transaction rows (TransactionAdapter): a tap, a long press, and the row menu's edit and delete.
 * A screen overrides the actions it offers.
 */
interface TransactionItemListener {
    fun onItemClick(position: Int)

    fun onItemLongClick(position: Int)

    fun onEditItem(position: Int) {}

    fun onDeleteRequested(position: Int) {}

    fun onDeleteItem(position: Int) {}

    fun onItemImageClick(position: Int) {}
}
