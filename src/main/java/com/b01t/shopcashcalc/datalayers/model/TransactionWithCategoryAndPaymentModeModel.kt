/*
 * Flat, mutable record that joins one transaction's name, amount, date, tax percentage and flags
 * with its category name and icon, mode name and currency symbol.
 */
package com.b01t.shopcashcalc.datalayers.model

/**
 * All eleven fields take part in the generated equals, hashCode and copy, so flipping isCheck
 * changes equality.
 */
data class TransactionWithCategoryAndPaymentModeModel(
    var id: Int = 0,
    var name: String = "",
    var amount: Double = 0.0000,
    var categoryName: String = "",
    var categoryIcon: Int = 0,
    var modeName: String = "",
    var date: Long = 0L,
    var cashInOut: Boolean = false,
    var taxPercentage: Float = 0.0000F,
    var isCheck: Boolean = false,
    var currencySymbol:String = ""
)
