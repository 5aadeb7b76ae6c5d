/*
 * Reads every transaction from the DAO, sorts them, and turns each into a display row by looking
 * up its category and payment mode, then gives the rows to the adapter. The totals come from their
 * own DAO query and are shown beside the list. Child screens are opened for a result. A result
 * from the calculator rebuilds the whole list, and a result from the details or edit screen
 * replaces only the one row with the returned id. A delete changes the database and the list in
 * the same step, after a confirm dialog.
 */
package com.b01t.shopcashcalc.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.TransactionAdapter
import app.listener.CompletionListener
import app.listener.TransactionItemListener
import app.util.applyGradientText
import app.util.setStatusBarColor
import app.util.setupStatusBarIcons
import app.util.showConfirmDialog
import com.b01t.shopcashcalc.R
import com.b01t.shopcashcalc.databinding.ActivityTransactionBinding
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.b01t.shopcashcalc.datalayers.model.TotalAmountAndCountOfInOutModel
import com.b01t.shopcashcalc.datalayers.model.TransactionWithCategoryAndPaymentModeModel
import com.common.module.storage.AppPref
import com.google.gson.Gson

/**
 * Every transaction, oldest first, with the cash-in and cash-out totals. A tap opens its details,
 * the row menu edits or deletes it, and add opens the calculator.
 */
class TransactionActivity : BaseActivity<ActivityTransactionBinding>(ActivityTransactionBinding::inflate),
    View.OnClickListener, TransactionItemListener {

    private lateinit var dataBase: UserTransactionDatabase
    private lateinit var transactionAdapter: TransactionAdapter
    private var transactionItems = ArrayList<TransactionWithCategoryAndPaymentModeModel>()
    /**
     * Stays empty when no currency has been saved.
     */
    private var currencySymbol = ""

    /**
     * The transaction last opened in the details or edit screen.
     */
    private var openedTransactionId = 0

    /**
     * The details screen returns the changed id under CHANGE_USER_TRANSACTION_ID; the edit screen
     * returns none, so the opened id stands in.
     */
    private val transactionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The result intent may be null or lack the key; both fall back to the id recorded
                // in openTransaction.
                refreshTransaction(
                    result.data?.getIntExtra("CHANGE_USER_TRANSACTION_ID", openedTransactionId)
                        ?: openedTransactionId
                )
            }
        }

    private val calculatorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A new row's place in the sorted list is not known, so the whole list is rebuilt.
                loadTransactions()
            }
        }

    override fun getCompleteCallback(): CompletionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBase = UserTransactionDatabase.getDataBase(this)
        // The saved currency is a CurrencyModel stored as JSON; a missing or empty value leaves
        // the symbol empty.
        val currencyJson = AppPref.instance.sharedPreferences.getString("selectedCurrencyPos", "")
        if (!currencyJson.isNullOrEmpty()) {
            currencySymbol = Gson().fromJson(currencyJson, CurrencyModel::class.java).currencySymbol
        }
        setUpToolbar()
        // The adapter starts on the empty list, and loadTransactions replaces it.
        transactionAdapter = TransactionAdapter(this, transactionItems, this, false, false)
        binding.rvTransactions.adapter = transactionAdapter
        // Shown in place of the list while there are no rows.
        binding.rvTransactions.setEmptyView(binding.layoutEmptyView.llEmptyViewMain)
        binding.tvAddTransaction.visibility = View.VISIBLE
        applyGradientText(binding.tvAddTransaction, getString(R.string.addTransaction))
        binding.layoutToolbar.ivBack.setOnClickListener(this)
        binding.tvAddTransaction.setOnClickListener(this)
        loadTransactions()
    }

    private fun setUpToolbar() {
        setStatusBarColor(this, binding.layoutStatusBar.viewStatusBar)
        setupStatusBarIcons(this)
        binding.layoutToolbar.tvToolbarTitle.text = getString(R.string.transactions)
        binding.layoutToolbar.ivBack.setImageResource(R.drawable.icBack)
        binding.layoutToolbar.rlToolbar.setBackgroundResource(R.drawable.toolbarBackground)
        binding.layoutToolbar.ivFilter.visibility = View.GONE
        binding.layoutToolbar.ivMore.visibility = View.GONE
        binding.llSearch.visibility = View.GONE
        binding.llSort.visibility = View.GONE
        binding.llSelectedFilter.visibility = View.GONE
        binding.llBanner.visibility = View.GONE
    }

    private fun loadTransactions() {
        val transactions = ArrayList(dataBase.userTransactionDao().getAllUserTransaction())
        // Uses UserTransactionTable's own ordering, so the row type must be Comparable.
        transactions.sort()
        // Each row costs one category lookup and one payment-mode lookup.
        transactionItems = ArrayList(transactions.map { toItem(it) })
        transactionAdapter.replaceItems(transactionItems)
        updateTotals()
    }

    /**
     * A row as ReportActivity builds it: category and payment mode by name, the chosen currency.
     */
    private fun toItem(transaction: UserTransactionTable): TransactionWithCategoryAndPaymentModeModel {
        val category = dataBase.userTransactionDao().getCategoryItem(transaction.category)
        val paymentMode = dataBase.userTransactionDao().getPaymentModeItem(transaction.mode)
        return TransactionWithCategoryAndPaymentModeModel(
            transaction.id,
            transaction.name,
            transaction.amount,
            category.categoryName,
            category.categoryIcon,
            paymentMode.paymentModeName,
            transaction.date,
            transaction.cashInOut,
            0f, false, currencySymbol
        )
    }

    private fun refreshTransaction(id: Int) {
        // An id not in the list changes nothing. The row keeps its place even if its date changed;
        // the order is worked out again only on the next full load.
        val position = transactionItems.indexOfFirst { it.id == id }
        if (position >= 0) {
            transactionItems[position] = toItem(dataBase.userTransactionDao().getSelectedIdUserTransaction(id))
            transactionAdapter.replaceItems(transactionItems)
            // The totals are queried again, since the amount or the side may have changed.
            updateTotals()
        }
    }

    /**
     * The totals query gives one row for each side that has transactions; a side without any shows
     * zero.
     */
    private fun updateTotals() {
        val totals = dataBase.userTransactionDao().getTotalAmountOfCashInOut()
        showTotal(totals.firstOrNull { it.cashInOut }, binding.tvCashInAmount, binding.tvCashInCount)
        showTotal(totals.firstOrNull { !it.cashInOut }, binding.tvCashOutAmount, binding.tvCashOutCount)
        // With no rows, both total panels are hidden and only the empty view shows.
        val totalsVisibility = if (transactionItems.isEmpty()) View.GONE else View.VISIBLE
        binding.llCashIn.visibility = totalsVisibility
        binding.llCashOut.visibility = totalsVisibility
    }

    private fun showTotal(total: TotalAmountAndCountOfInOutModel?, amountView: AppCompatTextView, countView: AppCompatTextView) {
        // Going through BigDecimal shows the plain digits: a Double of 1.0E7 shows as "10000000",
        // and 12.5 stays "12.5".
        amountView.text = if (total == null) getString(R.string.zeroValue) else currencySymbol + " " + total.totalAmount.toBigDecimal().toPlainString()
        // A side with no row counts as 0 transactions.
        countView.text = (total?.totalCountOfTransaction ?: 0).toString() + " " + getString(R.string.transactionsLabel)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            // No cash-in or cash-out flag is set, so the calculator keeps both save buttons.
            R.id.tvAddTransaction -> calculatorLauncher.launch(
                Intent(this, CalculatorActivity::class.java)
                    .putExtra("COME_FROM_ANOTHER_ACTIVITY_TO_CALCULATOR_ACTIVITY", true)
            )
        }
    }

    override fun onItemClick(position: Int) {
        openTransaction(TransactionDetailsActivity::class.java, position)
    }

    /**
     * A long press does nothing on this screen.
     */
    override fun onItemLongClick(position: Int) {
    }

    override fun onEditItem(position: Int) {
        openTransaction(TransactionDetailEditActivity::class.java, position)
    }

    private fun openTransaction(screen: Class<*>, position: Int) {
        // Recorded before launching, so transactionLauncher can fall back to this id.
        openedTransactionId = transactionItems[position].id
        transactionLauncher.launch(Intent(this, screen).putExtra("SELECTED_TRANSACTION_ID", openedTransactionId))
    }

    override fun onDeleteRequested(position: Int) {
        // The position is taken when the dialog opens; the delete runs only when it is confirmed.
        showConfirmDialog(this, {
            dataBase.userTransactionDao().deleteUserTransaction(transactionItems[position].id)
            // The row is removed by position, then the adapter gets the shortened list and the
            // totals are queried again.
            transactionItems.removeAt(position)
            transactionAdapter.replaceItems(transactionItems)
            updateTotals()
        }, {
            // Cancelling clears the adapter's selected row.
            transactionAdapter.selectPosition(-1, false)
        })
    }
}
