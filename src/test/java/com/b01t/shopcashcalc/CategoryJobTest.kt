/*
 * Robolectric tests of the Categories screen: its list and totals, the add sheet with its icon
 * choice, and the two delete dialogs. Rows are rebuilt from the adapter on every lookup, so each
 * read shows the state the adapter holds, not a stale view. Categories and transactions are put
 * straight into the emptied database through the DAO, and the effects of each click are read back
 * from it.
 */
package com.b01t.shopcashcalc

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CategoryIconList
import com.b01t.shopcashcalc.activities.CategoryActivity
import com.b01t.shopcashcalc.activities.CategoryWiseActivity
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.databinding.ItemCategoryWiseBinding
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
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

/** Job 5: the Categories screen. */
@RunWith(RobolectricTestRunner::class)
class CategoryJobTest {
    @get:Rule val rule = AppRule()

    @Suppress("UNCHECKED_CAST")
    private fun holder(rv: RecyclerView, pos: Int): RecyclerView.ViewHolder {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.onCreateViewHolder(rv, 0).also { adapter.onBindViewHolder(it, pos) }
    }

    private fun row(screen: CategoryActivity, name: String): ItemCategoryWiseBinding {
        val rv = screen.binding.rvCategories
        // Every position is bound and the first row whose name matches is taken; first throws if
        // no row has that name.
        return (0 until rv.adapter!!.itemCount).map { ItemCategoryWiseBinding.bind(holder(rv, it).itemView) }
            .first { it.txtCategory.text.toString() == name }
    }

    private fun category(name: String) =
        rule.dao.insertCategory(CategoryTable(categoryName = name, isDefaultCategory = true)).toInt()

    private fun transaction(category: Int, amount: Double, cashIn: Boolean) = rule.dao.insertTransaction(
        UserTransactionTable(name = "t", amount = amount, category = category, mode = 1, cashInOut = cashIn)).toInt()

    /** Opens the add sheet; returns it. */
    private fun addSheet(screen: CategoryActivity): Dialog {
        screen.binding.tvAddCategory.performClick()
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    /** The row's action toggle, then its delete button; returns the dialog that opens. */
    private fun deleteRow(screen: CategoryActivity, name: String): Dialog {
        // Each click is followed by a fresh lookup, so the action buttons showing proves the
        // toggle state lives in the adapter.
        row(screen, name).imgEdit.performClick()
        assertEquals(View.VISIBLE, row(screen, name).viewButton.visibility)
        row(screen, name).imgDelete.performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun tileListsCategoriesWithTotalsAndTapOpensCategoryWise() {
        val main = rule.launch(MainActivity::class.java).get()
        val sales = rule.dao.getCategories().first { it.categoryName == "Sales" }.categoryId
        transaction(sales, 100.0, true)
        transaction(sales, 40.0, false)
        // Two transactions in Sales, 100 cash-in and 40 cash-out, are stored before the screen
        // opens, so its totals are read fresh.
        main.binding.categories.performClick()
        val screen = rule.next(main, CategoryActivity::class.java).get()

        // There is one row per default category name and no add entry in this list.
        assertEquals(rule.app.resources.getStringArray(R.array.default_category).size, screen.binding.rvCategories.adapter!!.itemCount)
        val salesRow = row(screen, "Sales")
        // next ends with the cash-in total and totalBalance with the cash-out total, each written
        // as a Double.
        assertTrue(salesRow.next.text.endsWith(" 100.0"))
        assertTrue(salesRow.totalBalance.text.endsWith(" 40.0"))
        // A default category such as Sales shows no edit toggle.
        assertEquals(View.GONE, salesRow.imgEdit.visibility)
        salesRow.root.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CategoryWiseActivity::class.java.name, opened.component?.className)
        assertEquals(sales, opened.getIntExtra("SELECTED_CATEGORY", 0))
        assertEquals("Sales", opened.getStringExtra("SELECTED_CATEGORY_NAME"))
    }

    @Test
    fun addSavesTheNameAndChosenIcon() {
        val screen = rule.launch(CategoryActivity::class.java).get()
        val sheet = addSheet(screen)
        sheet.findViewById<EditText>(R.id.etCategoryName).setText("Snacks")
        // Picking icon 3 shows that icon's resource in the preview; the saved row keeps the index
        // 3, not the resource id.
        holder(sheet.findViewById(R.id.rvIcons), 3).itemView.performClick()
        val icon = sheet.findViewById<ImageView>(R.id.ivSelectedIcon).drawable
        assertEquals(CategoryIconList.getCategoryIcons()[3], shadowOf(icon).createdFromResId)
        sheet.findViewById<View>(R.id.tvSave).performClick()

        assertFalse(sheet.isShowing)
        // Opening CategoryActivity directly leaves the cleared database holding only the category
        // just saved.
        val saved = rule.dao.getCategories().single()
        assertEquals(listOf("Snacks", 3, true), listOf(saved.categoryName, saved.categoryIcon, saved.isDefaultCategory))
        // A category added through the sheet does show the edit toggle.
        assertEquals(View.VISIBLE, row(screen, "Snacks").imgEdit.visibility)
    }

    @Test
    fun deleteDialogRemovesACategoryWithZeroTotals() {
        category("General")
        category("Snacks")
        val screen = rule.launch(CategoryActivity::class.java).get()
        val dialog = deleteRow(screen, "Snacks")
        // A category with zero totals gets the plain delete dialog, whose tvDelete removes the row
        // from both the database and the list.
        assertEquals(screen.getString(R.string.delete_category_title), dialog.findViewById<TextView>(R.id.tvHeading).text)
        dialog.findViewById<View>(R.id.tvDelete).performClick()

        assertEquals(listOf("General"), rule.dao.getCategories().map { it.categoryName })
        assertEquals(1, screen.binding.rvCategories.adapter!!.itemCount)
    }

    @Test
    fun proceedDialogMovesTransactionsToCategoryOneOrDeletesThem() {
        category("General")
        val moved = transaction(category("Snacks"), 5.0, true)
        val dropped = transaction(category("Drinks"), 7.0, false)
        val screen = rule.launch(CategoryActivity::class.java).get()

        var dialog = deleteRow(screen, "Snacks")
        // Second child of each option layout is its label: layoutCalculate moves the transactions,
        // layoutCapture deletes them.
        val move = dialog.findViewById<LinearLayout>(R.id.layoutCalculate).getChildAt(1) as TextView
        assertEquals(screen.getString(R.string.move_to_first_category), move.text)
        dialog.findViewById<View>(R.id.layoutCalculate).performClick() // already chosen: stays chosen
        dialog.findViewById<View>(R.id.tvSave).performClick()
        // The moved transaction now points at category id 1, as the assertion expects.
        assertEquals(1, rule.dao.getSelectedIdUserTransaction(moved).category)

        dialog = deleteRow(screen, "Drinks")
        val delete = dialog.findViewById<LinearLayout>(R.id.layoutCapture)
        assertEquals(screen.getString(R.string.delete_transactions), (delete.getChildAt(1) as TextView).text)
        delete.performClick()
        dialog.findViewById<View>(R.id.tvSave).performClick()
        // Choosing delete removes the transaction itself, so the lookup by id returns null.
        assertEquals(null, rule.dao.getSelectedIdUserTransaction(dropped))

        // Both dialogs also delete the category, leaving only General.
        assertEquals(listOf("General"), rule.dao.getCategories().map { it.categoryName })
        assertEquals(1, screen.binding.rvCategories.adapter!!.itemCount)
    }

    @Test
    fun addRejectsEmptyExistingAndDottedNames() {
        category("Sales")
        val screen = rule.launch(CategoryActivity::class.java).get()
        val sheet = addSheet(screen)
        val name = sheet.findViewById<EditText>(R.id.etCategoryName)
        // Each bad name (blank, already stored, or containing a dot) sets its own message on the
        // field's error. The sheet stays open and nothing is stored.
        for ((typed, error) in listOf("  " to R.string.err_category_name_empty, "Sales" to R.string.err_category_already_exist,
                "Tea.Time" to R.string.err_category_name_dot_present)) {
            name.setText(typed)
            sheet.findViewById<View>(R.id.tvSave).performClick()
            assertEquals(typed, screen.getString(error), name.error?.toString())
        }
        assertTrue(sheet.isShowing)
        assertEquals(listOf("Sales"), rule.dao.getCategories().map { it.categoryName })
    }
}
