package app.listener

/**
 * Currency rows (CurrencyAdapter).
 */
interface CompletionListener2 {
    fun onItemClick(position: Int)
}
