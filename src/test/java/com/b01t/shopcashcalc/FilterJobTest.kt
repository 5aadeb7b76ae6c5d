/*
 * Tests the report filter screen against six transactions inserted before each test. Food, Cash
 * and today are the base, with one deviation each: Bread is 3 days old, Flat is Rent, Fish is
 * Card, Sold is cash in and Old is 10 days old. open() launches the screen with "no filter" extras
 * and waits for both lists. apply() taps apply and returns the result intent, and names() sorts
 * the matched names from it. The tests cover the returned choices, reset, amount checks and how
 * each period maps to start and end times.
 */
package com.b01t.shopcashcalc

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.b01t.shopcashcalc.activities.FilterActivity
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FilterJobTest {
    @get:Rule val rule = AppRule()
    /**
     * One day in milliseconds (86,400,000).
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Read once per test instance, so inserted dates and picked dates share the same base.
     */
    private val now = System.currentTimeMillis()
    private var food = 0
    private var cash = 0

    @Before
    fun data() {
        food = rule.dao.insertCategory(CategoryTable(categoryName = "Food")).toInt()
        val rent = rule.dao.insertCategory(CategoryTable(categoryName = "Rent", categoryIcon = 1)).toInt()
        cash = rule.dao.insertMode(PaymentModeTable(paymentModeName = "Cash")).toInt()
        val card = rule.dao.insertMode(PaymentModeTable(paymentModeName = "Card")).toInt()
        add("Milk", 50.0, 0, food, cash)
        add("Bread", 60.0, 3, food, cash)
        add("Flat", 150.0, 0, rent, cash)
        add("Fish", 80.0, 0, food, card)
        add("Sold", 70.0, 0, food, cash, cashIn = true)
        add("Old", 55.0, 10, food, cash)
    }

    /**
     * date = now - daysAgo × day. For example, Bread with daysAgo 3 lies 259,200,000 ms before
     * now.
     */
    private fun add(name: String, amount: Double, daysAgo: Int, category: Int, mode: Int, cashIn: Boolean = false) =
        rule.dao.insertTransaction(UserTransactionTable(name = name, amount = amount, category = category, mode = mode, date = now - daysAgo * day, cashInOut = cashIn))

    /** The filter as ReportActivity first opens it, its lists loaded. */
    private fun open(): FilterActivity {
        // Extras for an unfiltered state: type 1 (all), no modes or categories, -1 for both period
        // ends, 0 for both amounts and an empty period name.
        val intent = Intent(rule.app, FilterActivity::class.java)
            .putExtra("TRANSACTION_TYPE", 1).putExtra("MODE", arrayListOf<Int>()).putExtra("CATEGORY", arrayListOf<Int>())
            .putExtra("START_TIME_PERIOD", -1L).putExtra("END_TIME_PERIOD", -1L)
            .putExtra("FROM_AMOUNT", 0.0).putExtra("TO_AMOUNT", 0.0).putExtra("SELECTED_TIME_PERIOD", "")
        val filter = rule.launch(FilterActivity::class.java, intent).get()
        // Waits up to 20 seconds for both lists to reach two rows, which is the two categories and
        // the two modes inserted in data().
        val end = System.currentTimeMillis() + 20_000
        while (filter.binding.rvCategory.adapter!!.itemCount < 2 || filter.binding.rvPaymentMode.adapter!!.itemCount < 2) {
            check(System.currentTimeMillis() < end) { "lists not loaded" }
            Thread.sleep(10)
            rule.idle()
        }
        return filter
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds position into a detached holder and clicks its view, so the screen's row listener
        // runs without layout.
        adapter.onCreateViewHolder(FrameLayout(list.context), 0).also { adapter.onBindViewHolder(it, position) }.itemView.performClick()
    }

    /** Applies and gives back the result the screen finished with. */
    private fun apply(filter: FilterActivity): Intent {
        filter.binding.tvApplyFilter.performClick()
        // A valid apply finishes the screen with RESULT_OK and the result intent returned below.
        assertTrue(filter.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        return shadowOf(filter).resultIntent
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun names(result: Intent) = (result.extras!!.get("FILTER_LIST") as ArrayList<UserTransactionTable>).map { it.name }.sorted()

    /** Local midnight of the day `amount` of `field` from now, as the periods count. */
    private fun midnight(field: Int, amount: Int) = Calendar.getInstance().apply {
        // For example, DAY_OF_YEAR -1 gives yesterday at 00:00:00.000 local time.
        add(field, amount); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun applyReturnsTheMatchesAndTheChosenValues() {
        val filter = open()
        val b = filter.binding
        b.rbCashOut.performClick()
        tapRow(b.rvCategory, 0)
        tapRow(b.rvPaymentMode, 0)
        b.etFromAmount.setText("40")
        b.etToAmount.setText("100")
        b.tvLastWeek.performClick()
        val result = apply(filter)

        // Worked filter: cash out, Food, Cash, amount 40 to 100 and last week keeps Milk (50,
        // today) and Bread (60, 3 days). Flat is Rent, Fish is Card, Sold is cash in and Old is 10
        // days old.
        assertEquals(listOf("Bread", "Milk"), names(result))
        // Cash out comes back as type 3, against 1 for all.
        assertEquals(3, result.getIntExtra("TRANSACTION_TYPE", 0))
        // Row 0 of each list is the first inserted, Food and Cash.
        assertEquals(listOf(food), result.getIntegerArrayListExtra("CATEGORY"))
        assertEquals(listOf(cash), result.getIntegerArrayListExtra("MODE"))
        assertEquals(40.0, result.getDoubleExtra("FROM_AMOUNT", 0.0), 0.0)
        assertEquals(100.0, result.getDoubleExtra("TO_AMOUNT", 0.0), 0.0)
        assertEquals(filter.getString(R.string.lastWeek), result.getStringExtra("SELECTED_TIME_PERIOD"))
    }

    @Test
    fun resetClearsEveryChoice() {
        val filter = open()
        val b = filter.binding
        b.rbCashIn.performClick()
        tapRow(b.rvCategory, 0)
        tapRow(b.rvPaymentMode, 1)
        b.etToAmount.setText("10")
        b.tvLastDay.performClick()
        // The toolbar action button is the reset.
        b.toolbar.btnAction.performClick()

        assertTrue(b.rbAll.isChecked)
        assertEquals("", b.etToAmount.text.toString())
        val result = apply(filter)
        // After reset, all six transactions match again.
        assertEquals(listOf("Bread", "Fish", "Flat", "Milk", "Old", "Sold"), names(result))
        assertEquals(1, result.getIntExtra("TRANSACTION_TYPE", 0))
        assertEquals(emptyList<Int>(), result.getIntegerArrayListExtra("CATEGORY"))
        assertEquals(emptyList<Int>(), result.getIntegerArrayListExtra("MODE"))
        assertEquals("", result.getStringExtra("SELECTED_TIME_PERIOD"))
    }

    @Test
    fun fromAmountAboveToAmountIsRejected() {
        val filter = open()
        filter.binding.etFromAmount.setText("100")
        filter.binding.etToAmount.setText("50")
        filter.binding.tvApplyFilter.performClick()

        // A from amount above the to amount (100 > 50) only shows the range toast and keeps the
        // screen open.
        assertEquals(filter.getString(R.string.amountRangeError), ShadowToast.getTextOfLatestToast())
        assertFalse(filter.isFinishing)
    }

    @Test
    fun anAmountThatIsNoNumberCountsAsBlank() {
        val filter = open()
        // "." has no numeric value and is treated like a blank field, so nothing is filtered out.
        filter.binding.etFromAmount.setText(".")
        assertEquals(listOf("Bread", "Fish", "Flat", "Milk", "Old", "Sold"), names(apply(filter)))
    }

    @Test
    fun periodsStartAtMidnightAndEndNow() {
        for ((period, start) in listOf(
            R.id.tvLastDay to midnight(Calendar.DAY_OF_YEAR, -1),
            R.id.tvLastWeek to midnight(Calendar.DATE, -7),
            R.id.tvLastMonth to midnight(Calendar.MONTH, -1),
        )) {
            // A fresh screen for each period, so no earlier choice carries over.
            val filter = open()
            filter.findViewById<android.view.View>(period).performClick()
            val before = System.currentTimeMillis()
            val result = apply(filter)
            // The start keeps the current milliseconds.
            assertTrue(result.getLongExtra("START_TIME_PERIOD", 0) - start in 0..999)
            // The end is "now", taken while apply runs, so it must fall between the two clock
            // reads around apply().
            assertTrue(result.getLongExtra("END_TIME_PERIOD", 0) in before..System.currentTimeMillis())
        }
    }

    @Test
    fun customPeriodRunsFromTheStartDayToTheEndOfTheEndDay() {
        val filter = open()
        val b = filter.binding
        b.tvCustom.performClick()
        // Opens the date dialog by tapping its layout, sets the day daysAgo before now and
        // confirms it.
        val pick = { layout: android.view.View, daysAgo: Int ->
            layout.performClick()
            val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
            val date = Calendar.getInstance().apply { timeInMillis = now - daysAgo * day }
            dialog.updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            rule.idle()
        }
        pick(b.layoutStartDate, 5)
        pick(b.layoutEndDate, 2)
        val result = apply(filter)

        // Start is 5 days ago at midnight, and end is the last second of 2 days ago. Only Bread (3
        // days old) lies inside that span; Old is 10 days old and the rest are from today.
        assertEquals(listOf("Bread"), names(result))
        assertTrue(result.getLongExtra("START_TIME_PERIOD", 0) - midnight(Calendar.DATE, -5) in 0..999)
        // The end is truncated to whole seconds before the comparison. midnight of yesterday minus
        // 1000 ms is 23:59:59 on the end day.
        assertEquals(midnight(Calendar.DATE, -1) - 1000, result.getLongExtra("END_TIME_PERIOD", 0) / 1000 * 1000)
    }
}
