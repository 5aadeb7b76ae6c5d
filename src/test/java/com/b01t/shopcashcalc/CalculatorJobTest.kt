/*
 * Robolectric tests that work the calculator screen through its views, as a user would. Keys are
 * pressed by finding the clickable TextView labelled with each character. List rows are built and
 * bound straight from the adapter, so clicks reach the listeners it binds. Results are read back
 * through the DAO from AppRule, which gives each test an emptied database. Launches chain from
 * MainActivity through the intent each screen starts.
 */
package com.b01t.shopcashcalc

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.b01t.shopcashcalc.activities.CalculatorActivity
import com.b01t.shopcashcalc.activities.CategoryActivity
import com.b01t.shopcashcalc.activities.CategoryWiseActivity
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The view in this tree that passes the test, depth first. */
fun View.findView(test: (View) -> Boolean): View? =
    if (test(this)) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findView(test) } }

/** The row the list shows at the position, bound as the RecyclerView binds it. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.row(position: Int): View {
    // The unchecked cast lets createViewHolder and bindViewHolder take a plain ViewHolder whatever
    // the adapter's own holder type is.
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // A fresh holder is made for the position's view type, so the row can be reached whether or
    // not the list has laid it out.
    return adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
}

@RunWith(RobolectricTestRunner::class)
class CalculatorJobTest {
    @get:Rule val rule = AppRule()

    /**
     * Every character must match some key's label exactly; if none matches, the !! fails the test.
     */
    private fun press(calc: CalculatorActivity, keys: String) = keys.forEach { key ->
        calc.binding.root.findView { it is TextView && it.hasOnClickListeners() && it.text == "$key" }!!.performClick()
    }

    private fun openFromMain(): CalculatorActivity {
        val main = rule.launch(MainActivity::class.java).get()
        main.binding.calculator.performClick()
        return rule.next(main, CalculatorActivity::class.java).get()
    }

    @Test
    fun keysNameCategoryAndModeSaveACashOut() {
        val calc = openFromMain()
        // 12+3×2 gives 18, not 30: multiplication is applied before addition (12 + 6).
        press(calc, "12+3×2")
        assertEquals("18", calc.binding.tvAmount.text.toString())
        calc.binding.etName.setText("Shop rent")
        // Category row 4 is category index 3 and mode row 2 is mode index 1, because position 0 of
        // each list holds the add entry, as addEntriesSitAtPositionZero checks.
        calc.binding.rvCategory.row(4).performClick()
        calc.binding.rvPaymentMode.row(2).performClick()
        calc.binding.btnCashOut.performClick()

        val saved = rule.dao.getAllUserTransaction().single()
        val category = rule.dao.getCategories()[3].categoryId
        val mode = rule.dao.getPaymentMode()[1].paymentModeId
        // id and date are copied from the saved row because they are generated. The last field,
        // cashInOut, is false for a cash-out; the cash-in case below reads true.
        assertEquals(UserTransactionTable(saved.id, "Shop rent", 18.0, category, mode, saved.date, false), saved)
        assertEquals(Activity.RESULT_OK, shadowOf(calc).resultCode)
        assertTrue(calc.isFinishing)
    }

    @Test
    fun categoryWiseButtonsKeepTheirCategoryAndSide() {
        val main = rule.launch(MainActivity::class.java).get()
        val category = rule.dao.getCategories()[2]
        // The extra keys must match what CategoryWiseActivity reads to fix the category.
        val categoryWise = rule.launch(CategoryWiseActivity::class.java, Intent(main, CategoryWiseActivity::class.java)
            .putExtra("SELECTED_CATEGORY", category.categoryId).putExtra("SELECTED_CATEGORY_NAME", category.categoryName)).get()
        // Adding from the general button leaves both sides to choose, so both buttons show.
        categoryWise.binding.tvAddTransaction.performClick()
        val add = rule.next(categoryWise, CalculatorActivity::class.java).get()
        assertEquals(View.VISIBLE, add.binding.btnCashIn.visibility)
        assertEquals(View.VISIBLE, add.binding.btnCashOut.visibility)

        // The side-specific button hides the other side and saves with the category it was opened
        // for.
        categoryWise.binding.btnCashIn.performClick()
        val calc = rule.next(categoryWise, CalculatorActivity::class.java).get()
        assertEquals(View.GONE, calc.binding.btnCashOut.visibility)
        press(calc, "250")
        calc.binding.etName.setText("Stock sold")
        calc.binding.btnCashIn.performClick()
        // single() also proves that the first calculator, which was opened but never saved, wrote
        // nothing.
        val saved = rule.dao.getAllUserTransaction().single()
        assertEquals(category.categoryId, saved.category)
        assertTrue(saved.cashInOut)
    }

    @Test
    fun addEntriesSitAtPositionZero() {
        val calc = openFromMain()
        calc.binding.rvCategory.row(0).performClick()
        // The add entry opens CategoryActivity for a result, flagged as coming from the
        // calculator.
        val started = shadowOf(calc).nextStartedActivityForResult
        assertEquals(CategoryActivity::class.java.name, started.intent.component!!.className)
        assertTrue(started.intent.getBooleanExtra("COME_FROM_CALCULATOR_SCREEN", false))
        // The category is inserted behind the screen's back. Even a cancelled result makes the
        // list reload: with N categories stored it shows N + 1 entries, counting the add entry.
        rule.dao.insertCategory(CategoryTable(categoryName = "Repairs"))
        shadowOf(calc).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(rule.dao.getCategories().size + 1, calc.binding.rvCategory.adapter!!.itemCount)

        addMode(calc, "Wallet")
        assertEquals("Wallet", rule.dao.getPaymentMode().last().paymentModeName)
        assertEquals(rule.dao.getPaymentMode().size + 1, calc.binding.rvPaymentMode.adapter!!.itemCount)
    }

    /**
     * The mode add entry opens an AlertDialog. The name goes into its first EditText, and idle
     * runs the main-looper work the positive button posts before anything is checked.
     */
    private fun addMode(calc: CalculatorActivity, name: String) {
        calc.binding.rvPaymentMode.row(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.window!!.decorView.findView { it is EditText } as EditText).setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.idle()
    }

    @Test
    fun newModeRejectsEmptyAndExistingNamesAndRevivesARemovedOne() {
        val calc = openFromMain()
        val count = rule.dao.getPaymentMode().size
        // A blank name and an existing one (Card) each give their own toast and add nothing.
        addMode(calc, " ")
        assertEquals(calc.getString(R.string.error_payment_mode), ShadowToast.getTextOfLatestToast())
        addMode(calc, "Card")
        assertEquals(calc.getString(R.string.error_payment_mode_exist), ShadowToast.getTextOfLatestToast())
        val removed = rule.dao.getPaymentMode()[3]
        // The mode at index 3 is rewritten with its flags set to false and true. Adding its name
        // again must reuse that row: the stored count stays the same, isRemoveByUser reads false,
        // and the list shows every mode plus the add entry.
        rule.dao.updatePaymentModeTable(PaymentModeTable(removed.paymentModeId, removed.paymentModeName, false, true))
        addMode(calc, removed.paymentModeName)
        assertEquals(count, rule.dao.getPaymentMode().size)
        assertEquals(false, rule.dao.getPaymentModeItem(removed.paymentModeId).isRemoveByUser)
        assertEquals(count + 1, calc.binding.rvPaymentMode.adapter!!.itemCount)
    }

    @Test
    fun saveNeedsAnAmountAboveZeroAndAName() {
        val calc = openFromMain()
        val amountError = calc.getString(R.string.calcAmountError)
        // The empty input, division by zero and a negative result (7 − 9 = −2) all give the amount
        // error. The keys label each failing case, and clear resets the input between cases.
        for (keys in listOf("", "5÷0", "7-9")) {
            calc.binding.btnClear.performClick()
            press(calc, keys)
            calc.binding.btnCashIn.performClick()
            assertEquals(keys, amountError, ShadowToast.getTextOfLatestToast())
        }
        calc.binding.btnClear.performClick()
        // The expression evaluates as 2 + 12 − 2 = 12, with × and ÷ applied before + and −.
        press(calc, "2+3×4-6÷3")
        assertEquals("12", calc.binding.tvAmount.text.toString())
        calc.binding.btnCashIn.performClick()
        // A valid amount with no name gives the name error, and the single check below shows
        // nothing was saved.
        assertEquals(calc.getString(R.string.calcNameError), ShadowToast.getTextOfLatestToast())
        assertNull(rule.dao.getAllUserTransaction().firstOrNull())
    }
}
