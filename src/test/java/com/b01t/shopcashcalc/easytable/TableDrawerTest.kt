/*
 * Checks TableDrawer's output by reading back the text PDFBox extracts from the saved PDF. Each
 * test builds a Table from helper rows, draws it under a header line on an A4 page, and compares
 * the trimmed lines. The cases cover a header row with one row per transaction, breaking a long
 * cell into several lines, and rows running onto a second page. Each row and all of its cells
 * share one Settings object, so a cell's values never differ from its row's.
 */
package com.b01t.shopcashcalc.easytable

import com.b01t.shopcashcalc.datalayers.model.TransactionWithCategoryAndPaymentModeModel
import com.b01t.shopcashcalc.easytable.settings.HorizontalAlignment
import com.b01t.shopcashcalc.easytable.settings.Settings
import com.b01t.shopcashcalc.easytable.settings.VerticalAlignment
import com.b01t.shopcashcalc.easytable.structure.Row
import com.b01t.shopcashcalc.easytable.structure.Table
import com.b01t.shopcashcalc.easytable.structure.cell.CellText
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TableDrawerTest {
    private val bold get() = PDType1Font.HELVETICA_BOLD

    /**
     * PDFBox needs its resources loaded with a context before fonts or documents are used, so this
     * runs ahead of every test.
     */
    @Before
    fun init() = PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())

    private fun settings(size: Int) = Settings().apply {
        setFont(bold)
        verticalAlignment = VerticalAlignment.MIDDLE
        horizontalAlignment = HorizontalAlignment.JUSTIFY
        fontSize = size
    }

    private fun row(settings: Settings, height: Float, vararg texts: String) =
        Row(texts.map { CellText().apply { this.settings = settings; lineSpacing = 10f; text = it } }).apply {
            setSettings(settings)
            setHeight(height)
        }

    /** Draws the table below a header line on an A4 page as the report does, saves, reloads, and gives the text from startPage on. */
    private fun render(table: Table.TableBuilder, startPage: Int = 1): String {
        val document = PDDocument()
        val page = PDPage(PDRectangle.A4)
        document.addPage(page)
        val stream = PDPageContentStream(document, page)
        stream.beginText()
        stream.setFont(bold, 16f)
        // The header baseline sits 50 points below the page top at x 25, and the table is handed a
        // start 160 points below the top, which leaves the header clear.
        stream.newLineAtOffset(25f, page.mediaBox.height - 50)
        stream.showText("Total Entry : 3")
        stream.endText()
        TableDrawer(document, page, 10f, page.mediaBox.height - 160, stream, table.build(), page.mediaBox.height - 50).draw()
        // The document is saved and closed first, then reloaded, so the test reads the text from
        // the written file.
        val file = File.createTempFile("report", ".pdf")
        document.save(file)
        document.close()
        // With startPage set to 2, text from page 1 is skipped; use closes the reloaded document.
        return PDDocument.load(file).use { PDFTextStripper().apply { this.startPage = startPage }.getText(it) }
    }

    @Test
    fun reportHoldsHeaderAndOneRowPerTransaction() {
        val transactions = listOf(
            TransactionWithCategoryAndPaymentModeModel(name = "Salary", amount = 900.0, categoryName = "Work", cashInOut = true),
            TransactionWithCategoryAndPaymentModeModel(name = "Rent", amount = 300.0, categoryName = "Home"),
            TransactionWithCategoryAndPaymentModeModel(name = "Milk", amount = 2.5, categoryName = "Food")
        )
        val table = Table.TableBuilder()
        table.addColumnsOfWidth(50f, 145f, 70f, 75f, 110f, 120f)
        table.fontSize(20)
        table.font(bold)
        table.addRow(row(settings(16), 30f, "No", "Name", "In", "Out", "Category", "Date"))
        transactions.forEachIndexed { i, t ->
            val cashIn = if (t.cashInOut) t.amount.toString() else ""
            val cashOut = if (t.cashInOut) "" else t.amount.toString()
            table.addRow(row(settings(12), 25f, "${i + 1}", t.name, cashIn, cashOut, t.categoryName, "01/02/2024"))
            // This runs on every pass, but the builder keeps only the last value, so setting it
            // once would build the same table.
            table.backgroundColor(0xFFEEEEEE.toInt())
        }

        val lines = render(table).lines().map { it.trim() }

        assertTrue(lines.toString(), "Total Entry : 3" in lines)
        assertTrue(lines.toString(), "No Name In Out Category Date" in lines)
        assertTrue(lines.toString(), "1 Salary 900.0 Work 01/02/2024" in lines)
        assertTrue(lines.toString(), "2 Rent 300.0 Home 01/02/2024" in lines)
        assertTrue(lines.toString(), "3 Milk 2.5 Food 01/02/2024" in lines)
    }

    @Test
    fun longWordBrokenTextGoesOnSeveralLines() {
        val long = "Groceries and household things for the whole month"
        // A single 120-point column is narrower than the sentence at size 12 bold, so word
        // breaking has to split it.
        val table = Table.TableBuilder().addColumnsOfWidth(120f).addRow(row(settings(12), 25f, long))

        val lines = render(table).lines().map { it.trim() }.filter { it.isNotEmpty() && it != "Total Entry : 3" }

        assertTrue(lines.toString(), lines.size > 1)
        // Joining the lines and collapsing whitespace has to give back the sentence exactly, so no
        // word is lost, cut or repeated at a break.
        assertTrue(lines.toString(), lines.joinToString(" ").replace(Regex("\\s+"), " ") == long)
    }

    @Test
    fun rowsPastThePageBottomGoOnANewPage() {
        val table = Table.TableBuilder().addColumnsOfWidth(50f, 145f)
        // Forty rows at 25 points need 1000 points, more than an A4 page's height of about 842
        // points, so some rows have to move to page 2.
        for (i in 1..40) table.addRow(row(settings(12), 25f, "$i", "Row $i"))

        val lines = render(table, startPage = 2).lines().map { it.trim() }

        // Page 2 has to hold the last row but neither the first row nor the header line, which is
        // drawn on page 1 only.
        assertTrue(lines.toString(), "40 Row 40" in lines && "1 Row 1" !in lines && "Total Entry : 3" !in lines)
    }
}
