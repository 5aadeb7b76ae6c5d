/*
 * Lays out a table and draws it onto PDF pages with PDFBox. draw() walks the rows from the top
 * down. For each row, layout() wraps every text cell into lines, using the font and size of the
 * cell, else the row, else the table. The row height follows from those lines, and drawRow()
 * paints the background, borders and text at the running y.
 */
package com.b01t.shopcashcalc.easytable

import com.b01t.shopcashcalc.easytable.settings.HorizontalAlignment
import com.b01t.shopcashcalc.easytable.settings.VerticalAlignment
import com.b01t.shopcashcalc.easytable.structure.Row
import com.b01t.shopcashcalc.easytable.structure.Table
import com.b01t.shopcashcalc.easytable.structure.cell.CellText
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDFont

/**
 * Draws the table's rows from (x, yStart) downwards, each at its height below the last, on the given
 * content stream, which draw() closes. A row that would reach into the bottom margin (as wide as the
 * top one, the page height less yStartNewPage) goes on a new page, from yStartNewPage.
 */
class TableDrawer(
    private val document: PDDocument,
    private var page: PDPage,
    private val x: Float,
    private val yStart: Float,
    private val contentStream: PDPageContentStream,
    private val table: Table,
    private val yStartNewPage: Float
) {
    /** A cell's text placed: its font, size, lines and gap between them. */
    private class Text(val font: PDFont, val size: Float, val lines: List<String>, val spacing: Float) {
        /**
         * E.g. 3 lines at size 10 with spacing 2 give 30 + 4 = 34; layout() always returns at
         * least one line.
         */
        val height get() = lines.size * size + (lines.size - 1) * spacing
    }

    fun draw() {
        var stream = contentStream
        val bottom = page.mediaBox.height - yStartNewPage
        var y = yStart
        for (row in table.rows) {
            // Index-aligned with row.cells; a cell that is not CellText maps to null and gets only
            // a border.
            val texts = row.cells.mapIndexed { i, cell -> (cell as? CellText)?.let { layout(row, it, table.columnWidths[i]) } }
            // E.g. row.height 20 and two size-10 lines spaced 2 give max(20, 22 + 10) = 32. A row
            // without cells makes maxOf throw NoSuchElementException.
            val height = maxOf(row.height, texts.maxOf { if (it == null) 0f else it.height + 2 * PADDING })
            // A row moves whole to the new page, with no check that it fits there; e.g. bottom 42,
            // y 60, height 32: 28 < 42, so a page is added.
            if (y - height < bottom) {
                // On the first break this closes the caller's contentStream.
                stream.close()
                page = PDPage(page.mediaBox)
                document.addPage(page)
                stream = PDPageContentStream(document, page)
                y = yStartNewPage
            }
            drawRow(stream, row, texts, y, height)
            y -= height
        }
        // The caller's contentStream is closed by now whether or not pages were added, so it must
        // not be written to after draw().
        stream.close()
    }

    private fun drawRow(stream: PDPageContentStream, row: Row, texts: List<Text?>, top: Float, height: Float) {
        table.backgroundColor?.let {
            // Splits 0xRRGGBB into 0 to 255 parts, e.g. 0x336699 gives 51, 102, 153; the fill
            // spans only this row's columns and comes first so borders and text lie over it.
            stream.setNonStrokingColor(it shr 16 and 0xFF, it shr 8 and 0xFF, it and 0xFF)
            stream.addRect(x, top - height, table.columnWidths.take(row.cells.size).sum(), height)
            stream.fill()
            // Text uses the fill colour, so it goes back to black.
            stream.setNonStrokingColor(0, 0, 0)
        }
        var left = x
        row.cells.forEachIndexed { i, cell ->
            val width = table.columnWidths[i]
            stream.addRect(left, top - height, width, height)
            stream.stroke()
            val text = texts[i]
            if (text != null) {
                val settings = cell.settings
                val vertical = settings?.verticalAlignment ?: row.settings?.verticalAlignment
                val justify = (settings?.horizontalAlignment ?: row.settings?.horizontalAlignment) == HorizontalAlignment.JUSTIFY
                // MIDDLE centres the block of lines; any other value, or none, puts the first line
                // PADDING below the top. Every line starts at left + PADDING; only JUSTIFY changes
                // spacing.
                var lineTop = if (vertical == VerticalAlignment.MIDDLE) top - (height - text.height) / 2 else top - PADDING
                stream.setFont(text.font, text.size)
                text.lines.forEachIndexed { n, line ->
                    val spaces = line.count { it == ' ' }
                    val rest = width - 2 * PADDING - text.size * text.font.getStringWidth(line) / 1000
                    stream.setWordSpacing(if (justify && n < text.lines.size - 1 && spaces > 0) rest / spaces else 0f)
                    stream.beginText()
                    // Glyphs of the standard fonts reach about a fifth of the size below the baseline.
                    stream.newLineAtOffset(left + PADDING, lineTop - text.size * 0.8f)
                    stream.showText(line)
                    stream.endText()
                    lineTop -= text.size + text.spacing
                }
            }
            left += width
        }
    }

    /**
     * Without isWordBreak the text stays one line even if it overflows. Otherwise words are packed
     * greedily, and splitting on single spaces while dropping empties collapses runs of spaces.
     */
    private fun layout(row: Row, cell: CellText, width: Float): Text {
        val font = cell.settings?.font ?: row.settings?.font ?: table.font
        val size = (cell.settings?.fontSize ?: row.settings?.fontSize ?: table.fontSize).toFloat()
        val room = width - 2 * PADDING
        fun fits(s: String) = size * font.getStringWidth(s) / 1000 <= room
        if (!cell.isWordBreak) return Text(font, size, listOf(cell.text), cell.lineSpacing)
        val lines = ArrayList<String>()
        var line = ""
        for (word in cell.text.split(' ').filter { it.isNotEmpty() }) {
            val joined = if (line.isEmpty()) word else "$line $word"
            if (fits(joined)) {
                line = joined
                continue
            }
            if (line.isNotEmpty()) lines.add(line)
            line = word
            // A word too wide alone is cut into the longest fitting prefixes; the n > 1 guard
            // takes one character even if it overflows, so each pass shortens the word and the
            // loop ends.
            while (!fits(line) && line.length > 1) {
                var n = line.length - 1
                while (n > 1 && !fits(line.take(n))) n--
                lines.add(line.take(n))
                line = line.drop(n)
            }
        }
        // The remainder is always added, so empty text still gives one empty line.
        lines.add(line)
        return Text(font, size, lines, cell.lineSpacing)
    }

    private companion object {
        /** Room between a cell's border and its text. */
        const val PADDING = 5f
    }
}
