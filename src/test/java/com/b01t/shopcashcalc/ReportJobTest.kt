/*
 * Exercises the report screen end to end under Robolectric: each test opens the main screen,
 * stores transactions through the rule's DAO, taps the report tile and waits for the list to
 * finish loading before asserting. Generating the report writes a PDF, which the tests read back
 * with PDFBox's text stripper. They then share it through a chooser or copy it into a document
 * picked with ACTION_CREATE_DOCUMENT. Background work is awaited with waitFor, which sleeps and
 * idles the main looper until a condition holds or 20 seconds pass. Other tests cover a PDF that
 * cannot be written, a filter result and totals with only one side.
 */
package com.b01t.shopcashcalc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import app.adapter.TransactionAdapter
import app.util.CategoryIconList
import app.util.DateUtils
import com.b01t.shopcashcalc.activities.FilterActivity
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.activities.ReportActivity
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportJobTest {
    @get:Rule val rule = AppRule()
    /**
     * One day in milliseconds, 86,400,000, as a Long so that `daysAgo * day` and the subtraction
     * from now are done in Long arithmetic.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Read once per test instance, so the dates that add stores and the dates the assertions
     * format agree exactly; three days ago is now minus 259,200,000.
     */
    private val now = System.currentTimeMillis()

    /** Runs the main looper until [done], the screens' IO coroutines being real threads. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is fixed once; every pass re-checks it, so a condition that never holds
        // fails with "timed out waiting for …" instead of hanging.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The sleep gives the background threads time to finish, and the idle that follows
            // runs whatever they posted back to the main looper.
            Thread.sleep(10)
            rule.idle()
        }
    }

    /**
     * The category is found by exact name and first() throws if none matches, so the categories
     * must already exist; launching the main screen does that in openReport. Every row gets the
     * first payment mode, and its date is now minus whole days.
     */
    private fun add(name: String, amount: Double, cashIn: Boolean, daysAgo: Int, category: String) = rule.dao.insertTransaction(
        UserTransactionTable(
            name = name, amount = amount, cashInOut = cashIn, date = now - daysAgo * day,
            category = rule.dao.getCategories().first { it.categoryName == category }.categoryId,
            mode = rule.dao.getPaymentMode().first().paymentModeId
        )
    )

    /** Main screen (seeding the default categories and modes), the given transactions, then the Report tile. */
    private fun openReport(transactions: () -> Unit = {
        add("Sales", 100.0, true, 3, "Sales")
        add("Rent", 40.0, false, 2, "Rent")
        add("Milk", 2.5, false, 1, "General")
    }): ReportActivity {
        // The main screen is launched before transactions() runs, because it seeds the categories
        // and modes that add looks up by name.
        val main = rule.launch(MainActivity::class.java).get()
        transactions()
        main.binding.report.performClick()
        val report = rule.next(main, ReportActivity::class.java).get()
        // The hidden loading bar is the only signal that the background load has filled the list
        // and totals.
        waitFor("the list") { report.binding.pbLoading.visibility == View.GONE }
        return report
    }

    private fun generate(report: ReportActivity): BottomSheetDialog {
        report.binding.tvReportGenerate.performClick()
        // A safe cast and `== true` let the loop keep polling while no dialog, or a different one,
        // is the latest.
        waitFor("the share sheet") { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    @Test
    fun reportListsTotalsAndSharesItsPdf() {
        val report = openReport()
        val b = report.binding
        // The three default rows from openReport: Sales in, then Rent and Milk out.
        assertEquals(3, b.rvTransactions.adapter!!.itemCount)
        assertTrue(b.tvCashInAmount.text.toString(), b.tvCashInAmount.text.endsWith(" 100.0"))
        assertEquals("1 Transactions", b.tvCashInCount.text.toString())
        // Cash out is Rent 40.0 plus Milk 2.5, giving 42.5 over two transactions; only the number
        // at the end of the text is checked, so whatever precedes it is left open.
        assertTrue(b.tvCashOutAmount.text.toString(), b.tvCashOutAmount.text.endsWith(" 42.5"))
        assertEquals("2 Transactions", b.tvCashOutCount.text.toString())

        val sheet = generate(report)
        val pdf = report.pdfFile!!
        // The PDF is parsed from the file the screen wrote, and each text line is trimmed so the
        // assertions can compare whole lines.
        val lines = PDDocument.load(pdf).use { PDFTextStripper().getText(it) }.lines().map { it.trim() }
        val date = { daysAgo: Int -> DateUtils.formatDate(now - daysAgo * day) }
        // date(0) is today, the date printed in the header; the same formatter is used for the row
        // dates.
        assertTrue(lines.toString(), "Total Entry : 3" in lines && "Date : ${date(0)}" in lines)
        assertTrue(lines.toString(), lines.any { it.startsWith("Total cash in Amount :") && it.endsWith(" 100.0") })
        assertTrue(lines.toString(), lines.any { it.startsWith("Total cash out Amount :") && it.endsWith(" 42.5") })
        assertTrue(lines.toString(), "No. Name Cash in" in lines) // "Cash out" wraps in its column
        // Rows are numbered from 1 in the order the list holds them, here the insertion order,
        // which is also oldest first (3, 2 and 1 days ago).
        assertTrue(lines.toString(), "1 Sales 100.0 Sales ${date(3)}" in lines)
        assertTrue(lines.toString(), "2 Rent 40.0 Rent ${date(2)}" in lines)
        assertTrue(lines.toString(), "3 Milk 2.5 General ${date(1)}" in lines)

        sheet.findViewById<View>(R.id.llShare)!!.performClick()
        // Sharing starts a chooser whose EXTRA_INTENT carries the actual send intent.
        val chooser = shadowOf(report).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The file is exposed as a content Uri under the authority package name plus ".provider",
        // not as a file path.
        assertEquals(report.packageName + ".provider", uri.authority)
        // Reading the Uri back through the content resolver must give the same bytes as the
        // generated file.
        assertArrayEquals(pdf.readBytes(), report.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun reportSavesItsPdfToTheChosenDocument() {
        val report = openReport()
        val sheet = generate(report)
        sheet.findViewById<View>(R.id.llSave)!!.performClick()
        val create = shadowOf(report).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        assertEquals("application/pdf", create.type)

        val target = File(report.cacheDir, "chosen.pdf")
        // Stands in for the system picker returning a file Uri as the chosen document.
        shadowOf(report).receiveResult(create, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        // The copy runs off the main thread, so the test waits until the target is as long as the
        // PDF and the generate button is shown again.
        waitFor("the copy") { target.length() == report.pdfFile!!.length() && report.binding.tvReportGenerate.visibility == View.VISIBLE }
        assertArrayEquals(report.pdfFile!!.readBytes(), target.readBytes())
    }

    @Test
    fun aReportThatCannotBeWrittenSaysSoAndOffersNoFile() {
        // PDF's standard Helvetica has no Devanagari, so the table cannot be drawn.
        val report = openReport { add("चाय", 10.0, false, 1, "General") }
        // There is no share sheet to wait for here, so the end of generation is detected by the
        // progress bar going away.
        report.binding.tvReportGenerate.performClick()
        waitFor("the end of generation") { report.binding.pbReport.visibility == View.GONE }
        assertEquals(report.getString(R.string.reportError), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing)
        // The screen still holds a pdfFile path, but no file exists at it after the failure.
        assertFalse(report.pdfFile!!.exists())
    }

    @Test
    fun filterResultReplacesTheListAndTotals() {
        val report = openReport {
            // Added after the seven defaults, so its id lies past the icon list: rows show its icon, not its id.
            rule.dao.insertCategory(CategoryTable(categoryName = "Stock", categoryIcon = 3))
            add("Sales", 100.0, true, 3, "Sales")
            add("Stock", 40.0, false, 2, "Stock")
        }
        // The filter icon starts FilterActivity for a result, and the test captures the exact
        // intent so it can answer it later.
        report.binding.layoutToolbar.ivFilter.performClick()
        val opened = shadowOf(report).nextStartedActivityForResult.intent
        assertEquals(FilterActivity::class.java.name, opened.component!!.className)
        // The filter screen is launched with the same intent, so it receives whatever extras the
        // report passed.
        val filter = rule.launch(FilterActivity::class.java, opened).get()
        filter.binding.rbCashOut.performClick()
        filter.binding.tvApplyFilter.performClick()
        // Choosing cash out and applying sets RESULT_OK on the filter screen.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)

        // Handing the filter's result intent back to the report replaces its list and totals with
        // the filtered ones.
        shadowOf(report).receiveResult(opened, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        val b = report.binding
        assertEquals(report.getString(R.string.filterTitle), b.layoutToolbar.tvToolbarTitle.text.toString())
        assertTrue(b.tvCashOutAmount.text.toString(), b.tvCashOutAmount.text.endsWith(" 40.0"))
        // Only the Stock cash-out row matches, so cash in drops to 0 transactions.
        assertEquals("0 Transactions", b.tvCashInCount.text.toString())
        val adapter = b.rvTransactions.adapter as TransactionAdapter
        assertEquals(1, adapter.itemCount)
        // The single row is created and bound by hand with a FrameLayout parent, so its views can
        // be read without laying out the RecyclerView.
        val row = adapter.onCreateViewHolder(FrameLayout(report), 0).also { adapter.onBindViewHolder(it, 0) }.binding
        assertEquals("Stock", row.nameText.text.toString())
        // The drawable comes from icon list entry 3, the category's categoryIcon, even though the
        // category's id lies past the list.
        assertEquals(CategoryIconList.getCategoryIcons()[3], shadowOf(row.categoryIcon.drawable).createdFromResId)
    }

    @Test
    fun totalsWithOneSideShowZeroOnTheOther() {
        val report = openReport { add("Rent", 40.0, false, 2, "Rent") }
        val b = report.binding
        // With no cash-in rows the amount is exactly "0", with nothing before it, unlike a
        // non-zero total.
        assertEquals("0", b.tvCashInAmount.text.toString())
        assertEquals("0 Transactions", b.tvCashInCount.text.toString())
        assertTrue(b.tvCashOutAmount.text.toString(), b.tvCashOutAmount.text.endsWith(" 40.0"))
        assertEquals("1 Transactions", b.tvCashOutCount.text.toString())
    }
}
