package com.b01t.shopcashcalc.easytable.structure.cell

/**
 * A cell holding text. With isWordBreak the text is broken into lines that fit the cell, at spaces
 * and, for a word wider than the cell, inside the word; without it the text is one line.
 * lineSpacing is the gap between two lines.
 */
class CellText : CellBaseData() {
    var text: String = ""
    var lineSpacing = 0f
    var isWordBreak = true
}
