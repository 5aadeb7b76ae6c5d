package com.b01t.shopcashcalc.easytable.settings

/** Where a cell's lines sit in the row's height; unset means at the top. */
enum class VerticalAlignment {
    MIDDLE
}
