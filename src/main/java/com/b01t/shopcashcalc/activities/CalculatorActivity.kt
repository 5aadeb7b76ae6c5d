/*
 * Every key press edits the expression string in onClick, and showExpression then runs it through
 * evaluate, so the amount under it always shows the current result. The category and payment-mode
 * pickers are rebuilt from the DAO with the "add" entry placed first. The chosen ids are kept, not
 * positions, so a choice lasts through a reload. readExtras has to run before the first load so
 * that a preselected category id can be matched. Saving needs a positive amount and a name; it
 * inserts one row, then closes the screen with RESULT_OK.
 */
package com.b01t.shopcashcalc.activities

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.adapter.CategoryAdapter
import app.adapter.PaymentModeAdapter
import app.listener.CompletionListener
import app.listener.CategoryClickListener
import app.util.DateUtils
import app.util.hideKeyboard
import com.b01t.shopcashcalc.R
import com.b01t.shopcashcalc.databinding.ActivityCalculatorBinding
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import java.math.BigDecimal
import java.math.MathContext
import java.util.Calendar
import java.util.Date

/**
 * Adds one transaction: the keys work out its amount, and cash in or cash out saves it with the
 * name, category, payment mode and date chosen here, then closes the screen with RESULT_OK.
 *
 * Callers may preselect a category (SELECTED_CATEGORY_ID, read when SELECTED_CATEGORY_ADD_TRANSACTION,
 * CASH_IN_CLICK_FOR_CATEGORY or CASH_OUT_CLICK_FOR_CATEGORY is set) and a side (CASH_IN_CLICK or
 * CASH_OUT_CLICK leaves only that side's button).
 */
class CalculatorActivity : BaseActivity<ActivityCalculatorBinding>(ActivityCalculatorBinding::inflate),
    View.OnClickListener, CategoryClickListener {

    /**
     * Assigned first in onCreate; every load and save goes through its DAO.
     */
    private lateinit var dataBase: UserTransactionDatabase
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var paymentModeAdapter: PaymentModeAdapter

    /**
     * Both lists hold their adapter's "add" entry at index 0, so an adapter position indexes them
     * directly.
     */
    private var categoryItems = ArrayList<CategoryTable>()
    /**
     * A value of 0 for either id means nothing is chosen yet; the load functions replace it with
     * the first real row.
     */
    private var paymentModeItems = ArrayList<PaymentModeTable>()
    private var selectedCategoryId = 0
    private var selectedPaymentModeId = 0
    private var selectedDate = System.currentTimeMillis()
    /**
     * Holds the keys as typed, with the buttons' own × and ÷ characters, which OPERATORS and
     * evaluate expect.
     */
    private var expression = ""

    /**
     * CategoryActivity sets no result, so the list is reloaded however it closes.
     */
    private val categoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // loadCategories keeps the chosen id, so a category added on that screen does not take
            // the selection unless the old one is gone.
            loadCategories()
        }

    /**
     * Nothing runs after onCreate.
     */
    override fun getCompleteCallback(): CompletionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBase = UserTransactionDatabase.getDataBase(this)
        binding.toolbar.tvToolbarTitle.text = getString(R.string.calculator)
        binding.toolbar.ivBack.setImageResource(R.drawable.icBack)
        // Must come before loadCategories, which matches SELECTED_CATEGORY_ID against the list.
        readExtras()
        // The adapters start on the empty lists; each load builds a new list and hands it over
        // through updateItems.
        categoryAdapter = CategoryAdapter(this, categoryItems, this, false)
        binding.rvCategory.adapter = categoryAdapter
        paymentModeAdapter = PaymentModeAdapter(this, paymentModeItems, this, false)
        binding.rvPaymentMode.adapter = paymentModeAdapter
        loadCategories()
        loadPaymentModes()
        // The date starts as the moment the screen opened.
        binding.tvDate.text = DateUtils.formatDate(selectedDate)
        setClickListeners()
    }

    private fun readExtras() {
        val forCategory = intent.getBooleanExtra("SELECTED_CATEGORY_ADD_TRANSACTION", false) ||
                intent.getBooleanExtra("CASH_IN_CLICK_FOR_CATEGORY", false) ||
                intent.getBooleanExtra("CASH_OUT_CLICK_FOR_CATEGORY", false)
        if (forCategory) {
            selectedCategoryId = intent.getIntExtra("SELECTED_CATEGORY_ID", 0)
        }
        if (intent.getBooleanExtra("CASH_IN_CLICK", false)) {
            binding.btnCashOut.visibility = View.GONE
        } else if (intent.getBooleanExtra("CASH_OUT_CLICK", false)) {
            binding.btnCashIn.visibility = View.GONE
        }
    }

    private fun setClickListeners() {
        // The digit, dot, operator, clear, backspace, save, date and back views all go to onClick,
        // which tells them apart by id.
        listOf(
            binding.btn0, binding.btn1, binding.btn2, binding.btn3, binding.btn4, binding.btn5,
            binding.btn6, binding.btn7, binding.btn8, binding.btn9, binding.btnDot, binding.btnPlus,
            binding.btnMinus, binding.btnMultiply, binding.btnDivide, binding.btnEquals,
            binding.btnClear, binding.btnBackspace, binding.btnCashIn, binding.btnCashOut,
            binding.tvDate, binding.toolbar.ivBack
        ).forEach { it.setOnClickListener(this) }
    }

    /**
     * Keeps the category chosen before (by id); the first category is chosen when it is gone.
     */
    private fun loadCategories() {
        // A new list each time, so the field and the adapter both move to it.
        categoryItems = ArrayList()
        categoryItems.add(CategoryTable(categoryName = getString(R.string.add_category)))
        categoryItems.addAll(dataBase.userTransactionDao().getCategories())
        // A match at index 0, the "add" entry, is not accepted, and no match gives -1, so both
        // fall back to 1. Example: id 7 found at index 3 keeps position 3; if category 7 was
        // deleted, the first real category is chosen.
        val position = categoryItems.indexOfFirst { it.categoryId == selectedCategoryId }
            .takeIf { it > 0 } ?: 1
        // With no categories stored, index 1 does not exist and the id becomes 0.
        selectedCategoryId = categoryItems.getOrNull(position)?.categoryId ?: 0
        categoryAdapter.updateItems(categoryItems, false)
        categoryAdapter.setSelectedPosition(position)
    }

    private fun loadPaymentModes() {
        paymentModeItems = ArrayList()
        paymentModeItems.add(PaymentModeTable(paymentModeName = getString(R.string.addPaymentMode)))
        paymentModeItems.addAll(dataBase.userTransactionDao().getShowPaymentMode())
        // Same fallback as categories: index 0 and no match both give position 1.
        val position = paymentModeItems.indexOfFirst { it.paymentModeId == selectedPaymentModeId }
            .takeIf { it > 0 } ?: 1
        selectedPaymentModeId = paymentModeItems.getOrNull(position)?.paymentModeId ?: 0
        paymentModeAdapter.updatePaymentModes(paymentModeItems, false)
        paymentModeAdapter.setSelectedIndex(position)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvDate -> showDatePicker()
            R.id.btnCashIn -> saveTransaction(true)
            R.id.btnCashOut -> saveTransaction(false)
            R.id.btnClear -> expression = ""
            R.id.btnBackspace -> expression = expression.dropLast(1)
            // Replaces the expression with its value, e.g. "12+3×4" becomes "24". An expression
            // that cannot be evaluated is left as it is.
            R.id.btnEquals -> evaluate(expression)?.let { expression = format(it) }
            // One point a number.
            R.id.btnDot -> if ('.' !in expression.takeLastWhile { it !in OPERATORS }) {
                // The current number is the text after the last operator: "3.5+2" ends in "2", so
                // a point is added; "3+2.5" ends in "2.5", so it is not.
                expression += "."
            }
            R.id.btnPlus, R.id.btnMinus, R.id.btnMultiply, R.id.btnDivide -> {
                // No operator leads, and a second one in a row replaces the first.
                val operand = expression.trimEnd(*OPERATORS)
                if (operand.isNotEmpty()) {
                    // Example: "5+" followed by × becomes "5×". On an empty expression nothing is
                    // added, so a minus can lead only when a negative result is carried on.
                    expression = operand + (v as TextView).text
                }
            }
            else -> expression += (v as TextView).text
        }
        showExpression()
    }

    private fun showExpression() {
        binding.tvExpression.text = expression
        // Shows nothing while evaluate gives null, e.g. for "5÷0".
        binding.tvAmount.text = evaluate(expression)?.let { format(it) } ?: ""
    }

    private fun saveTransaction(cashIn: Boolean) {
        val amount = evaluate(expression)
        val name = binding.etName.text.toString().trim()
        // A zero or negative total such as "3-5" is refused as well. The amount is checked before
        // the name.
        if (amount == null || amount.signum() <= 0) {
            showMessage(getString(R.string.calcAmountError), false)
            return
        }
        if (name.isEmpty()) {
            showMessage(getString(R.string.calcNameError), false)
            return
        }
        // The amount is stored as a Double, converted from the BigDecimal result.
        dataBase.userTransactionDao().insertTransaction(
            UserTransactionTable(
                name = name,
                amount = amount.toDouble(),
                category = selectedCategoryId,
                mode = selectedPaymentModeId,
                date = selectedDate,
                cashInOut = cashIn
            )
        )
        hideKeyboard()
        // TransactionActivity's calculatorLauncher reloads its list on RESULT_OK; the intent
        // carries no data.
        setResult(RESULT_OK, Intent())
        finish()
    }

    private fun showDatePicker() {
        hideKeyboard()
        val calendar = Calendar.getInstance().apply { timeInMillis = selectedDate }
        // calendar.set changes only the year, month and day, so the time of day from the earlier
        // selectedDate is kept. The month is zero-based in both Calendar and the picker.
        val dialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            selectedDate = calendar.timeInMillis
            binding.tvDate.text = DateUtils.formatDate(selectedDate)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        // Like the edit screen, no date after today.
        dialog.datePicker.maxDate = Date().time
        dialog.show()
    }

    override fun onAddCategoryClick() {
        // When that screen closes, categoryLauncher reloads the list.
        categoryLauncher.launch(
            Intent(this, CategoryActivity::class.java).putExtra("COME_FROM_CALCULATOR_SCREEN", true)
        )
    }

    override fun onCategoryClick(position: Int) {
        selectedCategoryId = categoryItems[position].categoryId
        categoryAdapter.setSelectedPosition(position)
    }

    override fun onItemClick(position: Int) {
        selectedPaymentModeId = paymentModeItems[position].paymentModeId
        paymentModeAdapter.setSelectedIndex(position)
    }

    /**
     * Asks the new payment mode's name; an empty or existing name is refused, a new one (or one the
     * user removed) is saved and chosen.
     */
    override fun onAddClick() {
        val input = EditText(this)
        input.hint = getString(R.string.name)
        AlertDialog.Builder(this)
            .setTitle(R.string.new_payment_mode)
            .setView(input)
            .setPositiveButton(R.string.save_btn_hint) { _, _ ->
                val name = input.text.toString().trim()
                val dao = dataBase.userTransactionDao()
                // The stored row with this name, found through its id, or null when no row has the
                // name.
                val existing = if (dao.isPaymentNameInDatabase(name)) dao.getPaymentModeItem(dao.getModeNameToPaymentId(name)) else null
                if (name.isEmpty()) {
                    showMessage(getString(R.string.error_payment_mode), false)
                } else if (existing != null && !existing.isRemoveByUser) {
                    showMessage(getString(R.string.error_payment_mode_exist), false)
                } else if (existing != null) {
                    // As on the edit screen, a mode the user removed comes back under its own id.
                    dao.updatePaymentModeTable(PaymentModeTable(existing.paymentModeId, name, true, false))
                    selectedPaymentModeId = existing.paymentModeId
                    loadPaymentModes()
                } else {
                    // The new row's id becomes the selection, so loadPaymentModes picks the new
                    // mode.
                    selectedPaymentModeId = dao.insertMode(PaymentModeTable(0, name, true, false)).toInt()
                    loadPaymentModes()
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        /**
         * The characters the operator buttons show; both the input rules and evaluate split
         * numbers on them.
         */
        private val OPERATORS = charArrayOf('+', '-', '×', '÷')

        /**
         * The value of a typed expression such as "12+3×4" (24: × and ÷ before + and -), or null
         * when it holds no number or divides by zero. A trailing operator is ignored, and a leading
         * minus (a negative result carried on) belongs to the first number.
         */
        fun evaluate(expression: String): BigDecimal? {
            // Example: "5+" is evaluated as "5".
            val text = expression.trimEnd(*OPERATORS)
            if (text.isEmpty()) return null
            return try {
                val numbers = ArrayList<BigDecimal>()
                val operators = ArrayList<Char>()
                var start = 0
                // The scan starts at 1, so a leading minus stays in the first number: "-5+2" gives
                // numbers [-5, 2] and operators [+].
                for (i in 1 until text.length) {
                    if (text[i] in OPERATORS) {
                        // A piece such as "." or "" throws NumberFormatException, so "5+." gives
                        // null.
                        numbers.add(BigDecimal(text.substring(start, i)))
                        operators.add(text[i])
                        start = i + 1
                    }
                }
                numbers.add(BigDecimal(text.substring(start)))
                var i = 0
                // First pass: each × or ÷ merges its two numbers in place, left to right. i does
                // not advance after a merge, because the merged value may meet another × or ÷.
                // "12+3×4" becomes numbers [12, 12] with operators [+].
                while (i < operators.size) {
                    if (operators[i] == '×' || operators[i] == '÷') {
                        numbers[i] = if (operators[i] == '×') numbers[i].multiply(numbers[i + 1])
                        else numbers[i].divide(numbers[i + 1], MathContext.DECIMAL64)
                        numbers.removeAt(i + 1)
                        operators.removeAt(i)
                    } else {
                        i++
                    }
                }
                // Second pass: + and - apply left to right, so [12, 12] with + gives 24.
                var result = numbers[0]
                for (j in operators.indices) {
                    result = if (operators[j] == '+') result.add(numbers[j + 1]) else result.subtract(numbers[j + 1])
                }
                result
            } catch (e: NumberFormatException) {
                null
            } catch (e: ArithmeticException) {
                null
            }
        }

        /**
         * Example: 2.50 shows as "2.5", and 1E+2 shows as "100" rather than in exponent form.
         */
        private fun format(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()
    }
}
