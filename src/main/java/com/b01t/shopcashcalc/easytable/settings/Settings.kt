package com.b01t.shopcashcalc.easytable.settings

import com.tom_roush.pdfbox.pdmodel.font.PDFont

/** Text settings of a row or a cell. What is left unset comes from the row, then the table. */
class Settings {
    var font: PDFont? = null
        private set
    var fontSize: Int? = null
    var horizontalAlignment: HorizontalAlignment? = null
    var verticalAlignment: VerticalAlignment? = null

    fun setFont(font: PDFont) {
        this.font = font
    }
}
