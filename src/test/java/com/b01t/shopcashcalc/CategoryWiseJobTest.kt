/*
 * Tests the screen that lists one category's transactions, running it under Robolectric against
 * the app's own DAO. open() inserts one payment mode, one category and the given rows, launches
 * the screen for that category and waits in awaitRows() until the adapter holds the expected
 * count, because the list arrives from another thread. row() binds a fresh view holder to a
 * position, so tests can tap rows without a laid-out list. The tests check the in/out totals,
 * which screen a tap or button starts, reloading after the calculator returns, and selection with
 * delete and select all.
 */
package com.b01t.shopcashcalc

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.b01t.shopcashcalc.activities.CalculatorActivity
import com.b01t.shopcashcalc.activities.CategoryWiseActivity
import com.b01t.shopcashcalc.activities.TransactionDetailsActivity
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 6: one category's transactions, opened as CategoryActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class CategoryWiseJobTest {
    @get:Rule val rule = AppRule()
    /**
     * DAO-generated ids filled in by open(); they stay 0 until it runs, and the calculator test
     * reuses both for its own inserts.
     */
    private var category = 0
    private var mode = 0
    /**
     * Set only by open(), and every helper below reads it, so open() must run first in each test.
     */
    private lateinit var screen: CategoryWiseActivity

    /** Rows dated in order: (amount, cash in). */
    private fun open(vararg rows: Pair<Double, Boolean>): List<Int> {
        mode = rule.dao.insertMode(PaymentModeTable(paymentModeName = "Cash")).toInt()
        category = rule.dao.insertCategory(CategoryTable(categoryName = "Sales")).toInt()
        // Dates are 1000, 2000, 3000 ms and so on, so index 0 is the oldest row. The ids come back
        // in argument order, so tests can pick a transaction by its position in the open() call.
        val ids = rows.mapIndexed { i, (amount, cashIn) ->
            rule.dao.insertTransaction(UserTransactionTable(name = "t$i", amount = amount, category = category,
                mode = mode, date = 1000L * (i + 1), cashInOut = cashIn)).toInt()
        }
        // The screen reads the category id and its title from these two extras; the first test
        // checks the title against the name extra.
        screen = rule.launch(CategoryWiseActivity::class.java, Intent(rule.app, CategoryWiseActivity::class.java)
            .putExtra("SELECTED_CATEGORY", category).putExtra("SELECTED_CATEGORY_NAME", "Sales")).get()
        // Blocks until the adapter count equals the number of inserted rows, so each test starts
        // from a loaded list.
        awaitRows(rows.size)
        return ids
    }

    /** The rows are built on a background thread, which then hands the list to the main one. */
    private fun awaitRows(count: Int) {
        // Polls up to 200 times, 25 ms apart, which is about 5 seconds, and calls rule.idle()
        // after each pause.
        repeat(200) {
            Thread.sleep(25)
            rule.idle()
            if (screen.binding.rvTransactions.adapter!!.itemCount == count) {
                // Once the count matches, one more short sleep and idle run any work still queued
                // behind the list update before the caller asserts.
                Thread.sleep(50)
                rule.idle()
                return
            }
        }
        // Reached only after all 200 polls missed the count.
        throw AssertionError("rows never reached $count")
    }

    @Suppress("UNCHECKED_CAST")
    private fun row(pos: Int): View {
        val rv = screen.binding.rvTransactions
        // The unchecked cast lets a generic holder be handed to onBindViewHolder.
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.onCreateViewHolder(rv, 0).also { adapter.onBindViewHolder(it, pos) }.itemView
    }

    /**
     * Index 1 of compoundDrawables is the top drawable, and the shadow's createdFromResId lets
     * tests compare the icon by resource id.
     */
    private fun selectAllIcon() = shadowOf(screen.binding.toolbar.tvSelectAll.compoundDrawables[1]).createdFromResId

    /**
     * Deleting takes two taps: the toolbar delete icon, then tvDelete in the confirmation dialog
     * it opens.
     */
    private fun deleteChecked() {
        screen.binding.toolbar.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
    }

    @Test
    fun showsTheCategorysTransactionsAndTotalsAndTapOpensDetails() {
        // Worked example: cash in is 100 + 50 = 150 over 2 rows, and cash out is 30 over 1 row.
        // The leading space is part of the expected text.
        val ids = open(100.0 to true, 30.0 to false, 50.0 to true)
        val b = screen.binding
        assertEquals("Sales", b.toolbar.tvTitle.text)
        assertEquals(listOf(" 150.0", "2 Transactions", " 30.0", "1 Transactions"),
            listOf(b.tvCashInAmount, b.tvCashInCount, b.tvCashOutAmount, b.tvCashOutCount).map { it.text.toString() })
        // Row 1 is expected to be the second inserted transaction (30.0), so its id must reach the
        // details screen.
        row(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, opened.component?.className)
        assertEquals(ids[1], opened.getIntExtra("SELECTED_TRANSACTION_ID", 0))
    }

    @Test
    fun cashInCashOutAndAddOpenTheCalculatorForTheCategory() {
        // No rows, so awaitRows(0) is the only wait before the buttons are tapped.
        open()
        assertEquals(View.VISIBLE, screen.binding.tvAddTransaction.visibility)
        // done runs 0 to 2 and each pass inserts one row, so after pass k the list must hold k + 1
        // rows. Each button must also set its own flags on the calculator intent.
        for ((done, pair) in listOf(screen.binding.tvAddTransaction to listOf("SELECTED_CATEGORY_ADD_TRANSACTION"),
                screen.binding.btnCashIn to listOf("CASH_IN_CLICK", "CASH_IN_CLICK_FOR_CATEGORY"),
                screen.binding.btnCashOut to listOf("CASH_OUT_CLICK", "CASH_OUT_CLICK_FOR_CATEGORY")).withIndex()) {
            val (button, flags) = pair
            button.performClick()
            // The calculator is started for a result, which is why the loop hands a result back
            // below.
            val calculator = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(CalculatorActivity::class.java.name, calculator.component?.className)
            assertEquals(category, calculator.getIntExtra("SELECTED_CATEGORY_ID", 0))
            flags.forEach { assertTrue(it, calculator.getBooleanExtra(it, false)) }
            // The calculator saved a transaction for the category.
            rule.dao.insertTransaction(UserTransactionTable(name = "n", amount = 9.0, category = category, mode = mode))
            // Handing RESULT_OK back makes the screen reload; awaitRows then sees the new row.
            shadowOf(screen).receiveResult(calculator, Activity.RESULT_OK, Intent())
            awaitRows(done + 1)
        }
        assertEquals(" 27.0", screen.binding.tvCashOutAmount.text.toString())
        // After a change, the screen has set RESULT_OK for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun longPressSelectsAndDeleteRemovesTheCheckedRows() {
        val ids = open(1.0 to true, 2.0 to true, 4.0 to false)
        // Long press enters selection mode with row 0 checked, and the tap on row 1 adds it.
        // Deleting then removes ids[0] and ids[1] and leaves ids[2] (the 4.0 cash-out row).
        row(0).performLongClick()
        assertEquals(View.VISIBLE, screen.binding.toolbar.ivDelete.visibility)
        row(1).performClick()
        deleteChecked()
        assertEquals(listOf(ids[2]), rule.dao.getAllUserTransaction().map { it.id })
        assertEquals(1, screen.binding.rvTransactions.adapter!!.itemCount)
        // A new selection counts from nothing: unchecking its only row ends it.
        row(0).performLongClick()
        row(0).performClick()
        assertEquals(View.GONE, screen.binding.toolbar.ivDelete.visibility)
    }

    @Test
    fun selectAllChecksEveryRowAndItsIconFollowsTheCount() {
        open(1.0 to true, 2.0 to true, 4.0 to false)
        row(0).performLongClick()
        // With one of three rows checked, the icon is combined_shape5. After select all it is
        // combined_shape4, and unchecking any row returns it to shape5.
        assertEquals(R.drawable.combined_shape5, selectAllIcon())
        screen.binding.toolbar.tvSelectAll.performClick()
        assertEquals(R.drawable.combined_shape4, selectAllIcon())
        row(0).performClick()
        assertEquals(R.drawable.combined_shape5, selectAllIcon())
        screen.binding.toolbar.tvSelectAll.performClick()
        assertEquals(R.drawable.combined_shape4, selectAllIcon())
        // All three rows are checked here, so the delete empties the table and the screen shows
        // emptyView.
        deleteChecked()
        assertEquals(0, rule.dao.getAllUserTransaction().size)
        assertEquals(View.VISIBLE, screen.binding.emptyView.visibility)
    }
}
