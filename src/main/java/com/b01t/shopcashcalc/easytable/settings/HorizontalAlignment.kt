package com.b01t.shopcashcalc.easytable.settings

/** How a cell's lines sit across the cell; unset means from the left edge. */
enum class HorizontalAlignment {
    /** Every line but a cell's last is stretched to the cell's width. */
    JUSTIFY
}
