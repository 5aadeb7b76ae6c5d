/*
 * Drives the transaction list opened from the main screen. Rows are inserted through the DAO only
 * after the main screen exists, since they use its categories and modes. The test then checks the
 * list's totals, a row tap that opens the details, the edit and delete buttons, and the add button
 * that leads to the calculator. Results of started screens are returned with receiveResult. A
 * second test checks that amounts of ten million and more print as plain digits.
 */
package com.b01t.shopcashcalc

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.b01t.shopcashcalc.activities.CalculatorActivity
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.activities.TransactionActivity
import com.b01t.shopcashcalc.activities.TransactionDetailEditActivity
import com.b01t.shopcashcalc.activities.TransactionDetailsActivity
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TransactionJobTest {
    @get:Rule val rule = AppRule()

    @Test
    fun listWithTotalsOpensDetailsEditsDeletesAndAdds() {
        val main = rule.launch(MainActivity::class.java).get()
        // Index 1 requires at least two categories to exist after the main screen launches.
        val category = rule.dao.getCategories()[1].categoryId
        val mode = rule.dao.getPaymentMode()[0].paymentModeId
        // The sale is cash in at 120.0 and the stock row is cash out at 45.5; their dates are 2000
        // and 1000 ms.
        val sale = rule.dao.insertTransaction(UserTransactionTable(0, "Sale", 120.0, category, mode, 2000, true)).toInt()
        rule.dao.insertTransaction(UserTransactionTable(0, "Stock", 45.5, category, mode, 1000, false))
        main.binding.transactions.performClick()
        val list = rule.next(main, TransactionActivity::class.java).get()
        val rows = list.binding.rvTransactions
        assertEquals(2, rows.adapter!!.itemCount)
        assertTrue(list.binding.tvCashInAmount.text.endsWith(" 120.0"))
        assertTrue(list.binding.tvCashOutAmount.text.endsWith(" 45.5"))

        // A tap opens the details; an edit saved there refreshes the row.
        rows.row(1).performClick()
        // Position 1 holds the sale, and tapping it starts the details screen for a result with
        // the sale's id.
        val details = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(TransactionDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(sale, details.getIntExtra("SELECTED_TRANSACTION_ID", 0))
        // The row is changed directly in the DAO; the list shows the new name only after the
        // result naming this id comes back.
        rule.dao.updateUserTransactionTable(rule.dao.getSelectedIdUserTransaction(sale).copy(name = "Big sale"))
        shadowOf(list).receiveResult(details, Activity.RESULT_OK, Intent().putExtra("CHANGE_USER_TRANSACTION_ID", sale))
        assertEquals("Big sale", rows.row(1).findViewById<TextView>(R.id.nameText).text.toString())

        // The edit button on the same row starts the edit screen directly, with the same id.
        rows.row(1).findViewById<TextView>(R.id.editButton).performClick()
        val edit = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(TransactionDetailEditActivity::class.java.name, edit.component!!.className)
        assertEquals(sale, edit.getIntExtra("SELECTED_TRANSACTION_ID", 0))

        rows.row(0).findViewById<TextView>(R.id.deleteButton).performClick()
        // Deleting requires confirming in a dialog; position 0 is the stock row, so only the sale
        // remains.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDelete).performClick()
        assertEquals(listOf(sale), rule.dao.getAllUserTransaction().map { it.id })
        assertEquals(1, rows.adapter!!.itemCount)
        // With no cash-out rows left, the total shows the zeroValue string rather than a number
        // with a prefix.
        assertEquals(list.getString(R.string.zeroValue), list.binding.tvCashOutAmount.text.toString())

        list.binding.tvAddTransaction.performClick()
        val add = shadowOf(list).nextStartedActivityForResult.intent
        val calc = rule.launch(CalculatorActivity::class.java, add).get()
        // Pressing 7 and then cash out in the calculator returns a new 7.0 cash-out transaction
        // named "Tea".
        calc.binding.btn7.performClick()
        calc.binding.etName.setText("Tea")
        calc.binding.btnCashOut.performClick()
        shadowOf(list).receiveResult(add, shadowOf(calc).resultCode, shadowOf(calc).resultIntent)
        assertEquals(2, rows.adapter!!.itemCount)
        // The returned result adds the row to the list and raises cash out from zero to 7.0.
        assertTrue(list.binding.tvCashOutAmount.text.endsWith(" 7.0"))
    }

    @Test
    fun amountsFromTenMillionUpShowPlainDigits() {
        val main = rule.launch(MainActivity::class.java).get()
        val category = rule.dao.getCategories()[1].categoryId
        val mode = rule.dao.getPaymentMode()[0].paymentModeId
        rule.dao.insertTransaction(UserTransactionTable(0, "Shop", 12345678.5, category, mode, 2000, true))
        rule.dao.insertTransaction(UserTransactionTable(0, "Van", 20000000.0, category, mode, 1000, false))
        main.binding.transactions.performClick()
        val list = rule.next(main, TransactionActivity::class.java).get()
        val amount = { pos: Int -> list.binding.rvTransactions.row(pos).findViewById<TextView>(R.id.amountText).text.toString() }
        // 20,000,000.0 is printed as "20000000" with no ".0", while 12345678.5 keeps its fraction.
        // Position 0 holds the Van row and position 1 the Shop row.
        assertTrue(amount(0), amount(0).endsWith(" 20000000"))
        assertTrue(amount(1), amount(1).endsWith(" 12345678.5"))
        assertTrue(list.binding.tvCashInAmount.text.endsWith(" 12345678.5"))
        assertTrue(list.binding.tvCashOutAmount.text.endsWith(" 20000000"))
    }
}
