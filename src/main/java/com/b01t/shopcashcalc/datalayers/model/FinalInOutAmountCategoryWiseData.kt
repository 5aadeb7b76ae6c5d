package com.b01t.shopcashcalc.datalayers.model

// Holds category wise amount
data class FinalInOutAmountCategoryWiseData(
    var categoryId: Int = 0,
    var categoryName: String = "",
    var categoryIcon: Int = 0,
    var totalCashIn: Double = 0.0,
    var totalCashOut: Double = 0.0,
    var isDefaultCategory: Boolean = false,
    var currencySymbol:String= ""
)
