package com.b01t.shopcashcalc.easytable.structure

import com.tom_roush.pdfbox.pdmodel.font.PDFont
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font

/**
 * The rows and column widths that TableDrawer draws. font and fontSize serve where neither a row nor
 * a cell sets them; backgroundColor, a colour int (0xAARRGGBB, alpha not used), fills the rows.
 */
class Table private constructor(
    val columnWidths: List<Float>,
    val rows: List<Row>,
    val font: PDFont,
    val fontSize: Int,
    val backgroundColor: Int?
) {
    class TableBuilder {
        private val columnWidths = ArrayList<Float>()
        private val rows = ArrayList<Row>()
        private var font: PDFont = PDType1Font.HELVETICA
        private var fontSize = 12
        private var backgroundColor: Int? = null

        fun addColumnsOfWidth(vararg widths: Float) = apply { widths.forEach { columnWidths.add(it) } }

        fun fontSize(fontSize: Int) = apply { this.fontSize = fontSize }

        fun font(font: PDFont) = apply { this.font = font }

        fun addRow(row: Row) = apply { rows.add(row) }

        fun backgroundColor(color: Int) = apply { backgroundColor = color }

        fun build() = Table(columnWidths, rows, font, fontSize, backgroundColor)
    }
}
