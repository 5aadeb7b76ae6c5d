package com.b01t.shopcashcalc.easytable.structure.cell

import com.b01t.shopcashcalc.easytable.settings.Settings

/** One cell of a row: its border is drawn whatever it holds. */
abstract class CellBaseData {
    var settings: Settings? = null
}
