package com.b01t.shopcashcalc.easytable.structure

import com.b01t.shopcashcalc.easytable.settings.Settings
import com.b01t.shopcashcalc.easytable.structure.cell.CellBaseData

/** One row of cells, one cell per column. */
class Row(val cells: List<CellBaseData>) {
    var settings: Settings? = null
        private set

    /** The least height; a row grows when its text needs more. */
    var height = 0f
        private set

    fun setSettings(settings: Settings) {
        this.settings = settings
    }

    fun setHeight(height: Float) {
        this.height = height
    }
}
