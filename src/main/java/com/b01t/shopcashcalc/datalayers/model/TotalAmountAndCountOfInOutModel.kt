/*
 * Mutable holder pairing a summed amount and transaction count with a cash-in/out flag.
 */
package com.b01t.shopcashcalc.datalayers.model

data class TotalAmountAndCountOfInOutModel(
    var totalAmount: Double = 0.0,
    var totalCountOfTransaction: Long = 0,
    var cashInOut: Boolean = false,
)
