/*
 * Tests the transaction details screen and its edit screen against a "Lunch" row of 18.5 in
 * category Food and mode Cash, dated 5 March 2024, inserted through the DAO. The screens are
 * launched with that row's id in "SELECTED_TRANSACTION_ID". The tests drive the edit form, the
 * date picker and the category and payment-mode sheets, then check the stored row and what the
 * details screen shows once the edit screen's result is handed back. pick and addNew act on
 * whichever dialog is latest, so each relies on the sheet its label click has just opened.
 */
package com.b01t.shopcashcalc

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.util.DateUtils
import com.b01t.shopcashcalc.activities.TransactionDetailEditActivity
import com.b01t.shopcashcalc.activities.TransactionDetailsActivity
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TransactionDetailJobTest {
    @get:Rule val rule = AppRule()
    private val dao get() = rule.dao
    /**
     * Lazy, so the Food category is inserted only when a test first reads its id, inside the test
     * body rather than while the class is constructed.
     */
    private val food by lazy { dao.insertCategory(CategoryTable(categoryName = "Food", categoryIcon = 2)).toInt() }
    private val cash by lazy { dao.insertMode(PaymentModeTable(paymentModeName = "Cash")).toInt() }
    /**
     * Only year, month and day are set; the time of day stays the current one, so assertions
     * compare formatted dates rather than raw milliseconds.
     */
    private val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5) }.timeInMillis

    /** The edit screen for a saved lunch, as the details screen's done button opens it. */
    private fun lunch(): Intent = Intent(rule.app, TransactionDetailEditActivity::class.java).putExtra("SELECTED_TRANSACTION_ID",
        dao.insertTransaction(UserTransactionTable(0, "Lunch", 18.5, food, cash, date, false)).toInt())

    /** Opens the edit screen's category or payment-mode sheet and taps the tag with that name. */
    private fun pick(label: TextView, name: String) {
        label.performClick()
        // Clicks a clickable view in the open sheet that holds a tvTagName with the given text;
        // the `!!` fails the test if no tag has that name.
        ShadowDialog.getLatestDialog().window!!.decorView.findView { it.hasOnClickListeners() &&
            it.findViewById<TextView>(R.id.tvTagName)?.text == name }!!.performClick()
        // The sheet is still the latest dialog, and its done button confirms the choice.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDone).performClick()
    }

    /** Adds a category or payment mode in the sheet's add form; returns the error the form stays open with. */
    private fun addNew(label: TextView, name: String): CharSequence? {
        label.performClick()
        // The add-new button opens a second dialog, which becomes the latest, so form refers to it
        // and not to the sheet.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAddNew).performClick()
        val form = ShadowDialog.getLatestDialog()
        val field = form.findViewById<EditText>(R.id.etCategoryName).apply { setText(name) }
        form.findViewById<TextView>(R.id.tvSave).performClick()
        // A form still showing after save means the name was rejected, and the field's error is
        // the message; a closed form means it was accepted, reported as null.
        return if (form.isShowing) field.error else null
    }

    @Test
    fun detailsShowTheSavedValuesAndTheEditedOnesAfterASave() {
        val rent = dao.insertCategory(CategoryTable(categoryName = "Rent", categoryIcon = 3)).toInt()
        val card = dao.insertMode(PaymentModeTable(paymentModeName = "Card")).toInt()
        val id = lunch().getIntExtra("SELECTED_TRANSACTION_ID", 0)
        val details = rule.launch(TransactionDetailsActivity::class.java,
            Intent(rule.app, TransactionDetailsActivity::class.java).putExtra("SELECTED_TRANSACTION_ID", id)).get()
        // The amount shows as "18.5" and the date as day/month/year, "05/03/2024".
        assertEquals(listOf("Lunch", "18.5", "Cash", "05/03/2024"),
            with(details.binding) { listOf(tvName, tvAmount, tvPaymentMode, tvDate).map { it.text.toString() } })

        details.binding.tvDone.performClick()
        val started = shadowOf(details).nextStartedActivityForResult.intent
        val edit = rule.launch(TransactionDetailEditActivity::class.java, started).get()
        edit.binding.etName.setText("Shop rent")
        edit.binding.etAmount.setText("900")
        edit.binding.rbCashIn.performClick()
        edit.binding.tvDate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, Calendar.JANUARY, 9) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.idle()
        pick(edit.binding.tvCategory, "Rent")
        pick(edit.binding.tvPaymentMode, "Card")
        edit.binding.tvSaveChanges.performClick()
        val saved = dao.getSelectedIdUserTransaction(id)
        // The date is taken from the saved row because its time of day is not fixed; the next line
        // checks only its day.
        assertEquals(UserTransactionTable(id, "Shop rent", 900.0, rent, card, saved.date, true), saved)
        assertEquals("09/01/2024", DateUtils.formatDate(saved.date))

        // Handing the edit screen's result to the details screen makes it show the new values. It
        // then sets its own RESULT_OK carrying the changed id as CHANGE_USER_TRANSACTION_ID.
        shadowOf(details).receiveResult(started, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals(listOf("Shop rent", "900.0", "Card", "09/01/2024"),
            with(details.binding) { listOf(tvName, tvAmount, tvPaymentMode, tvDate).map { it.text.toString() } })
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        assertEquals(id, shadowOf(details).resultIntent.getIntExtra("CHANGE_USER_TRANSACTION_ID", 0))
    }

    @Test
    fun amountsFromTenMillionUpKeepTheirFraction() {
        // 12,345,678.5 is above ten million; both screens must still print ".5", and saving
        // unchanged must store the amount exactly, with a delta of 0.0.
        val id = dao.insertTransaction(UserTransactionTable(0, "Van", 12345678.5, food, cash, date, false)).toInt()
        val intent = { type: Class<*> -> Intent(rule.app, type).putExtra("SELECTED_TRANSACTION_ID", id) }
        val details = rule.launch(TransactionDetailsActivity::class.java, intent(TransactionDetailsActivity::class.java)).get()
        assertEquals("12345678.5", details.binding.tvAmount.text.toString())
        val edit = rule.launch(TransactionDetailEditActivity::class.java, intent(TransactionDetailEditActivity::class.java)).get()
        assertEquals("12345678.5", edit.binding.etAmount.text.toString())
        edit.binding.tvSaveChanges.performClick()
        assertEquals(12345678.5, dao.getSelectedIdUserTransaction(id).amount, 0.0)
    }

    @Test
    fun newCategoriesAndModesRejectEmptyAndExistingNamesAndRemovedModesComeBack() {
        val edit = rule.launch(TransactionDetailEditActivity::class.java, lunch()).get()
        val category = edit.binding.tvCategory
        // A blank name gives the empty-name error, and "Food" matches an existing category and
        // gives the already-exists error.
        assertEquals(edit.getString(R.string.error_category), addNew(category, " "))
        assertEquals(edit.getString(R.string.error_category_exist), addNew(category, "Food"))
        assertEquals(null, addNew(category, "Travel"))
        // An accepted new category becomes the selected one on the label.
        assertEquals("Travel", category.text.toString())

        val mode = edit.binding.tvPaymentMode
        assertEquals(edit.getString(R.string.error_payment_mode), addNew(mode, ""))
        assertEquals(edit.getString(R.string.error_payment_mode_exist), addNew(mode, "Cash"))
        // Cheque is stored as a mode the user has removed, with its id kept for the save check
        // below.
        val cheque = dao.insertMode(PaymentModeTable(0, "Cheque", false, true)).toInt()
        assertEquals(null, addNew(mode, "Cheque"))
        assertFalse(dao.getPaymentModeItem(cheque).isRemoveByUser)
        // Adding "Cheque" again reuses the removed row and clears its removed flag instead of
        // inserting a second row, so exactly two modes remain.
        assertEquals(listOf("Cash", "Cheque"), dao.getPaymentMode().map { it.paymentModeName })

        edit.binding.tvSaveChanges.performClick()
        // single() holds because saving updates the lunch row in place rather than adding another.
        val saved = dao.getAllUserTransaction().single()
        assertEquals(dao.getCategoryNameToCategoryId("Travel"), saved.category)
        assertEquals(cheque, saved.mode)
        // A successful save finishes the edit screen.
        assertTrue(edit.isFinishing)
    }
}
