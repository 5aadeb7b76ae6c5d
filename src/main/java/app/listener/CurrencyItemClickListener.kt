package app.listener

/**
 * Currency rows (CurrencyAdapter).
 */
interface CurrencyItemClickListener {
    fun onItemClick(position: Int)
}
