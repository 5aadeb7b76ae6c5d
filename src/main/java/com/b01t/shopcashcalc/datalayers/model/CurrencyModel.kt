/*
 * Mutable data holder tying an id and country name to a currency symbol and code.
 */
package com.b01t.shopcashcalc.datalayers.model

data class CurrencyModel(
    var id: Int = 0,
    var countryName: String = "",
    var currencySymbol: String = "",
    var currencyCode: String = ""
)
