/*
 * Shows the transactions of one category, chosen by an intent extra, as a list with cash-in and
 * cash-out totals, and lets the user add, open, multi-select and delete them. Rows are read from
 * the database and sorted, then turned into list models on an IO coroutine and handed to the
 * adapter on the main thread. Totals come from a separate aggregate query. Selection mode starts
 * on a long-press and is held in selectionMode, selectedCount, selectAll and each row's isCheck
 * flag; the paths that leave it clear selectionMode and hide the toolbar actions. A RESULT_OK from
 * the calculator screen reloads list and totals and is passed on to this screen's caller.
 */
package com.b01t.shopcashcalc.activities

import app.adapter.TransactionAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.b01t.shopcashcalc.R
import com.b01t.shopcashcalc.databinding.ActivityCategoryWiseBinding
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.b01t.shopcashcalc.datalayers.model.TransactionWithCategoryAndPaymentModeModel
import com.common.module.storage.AppPref
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.listener.TransactionItemListener
import app.listener.CompletionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ActivityHelper
import app.util.applyGradientText
import app.util.showConfirmDialog

class CategoryWiseActivity : BaseActivity<ActivityCategoryWiseBinding>(ActivityCategoryWiseBinding::inflate),
    View.OnClickListener, CompletionListener, TransactionItemListener {

    /**
     * Parsed from the stored currency JSON in init; stays null when nothing is stored.
     */
    private var currencyModel: CurrencyModel? = null
    private lateinit var allTransactionsAdapter: TransactionAdapter
    /**
     * The same list object is handed to the adapter in setupRecyclerView, so it is changed in
     * place rather than replaced.
     */
    private var transactionItems = ArrayList<TransactionWithCategoryAndPaymentModeModel>()
    /**
     * Raw category rows from the database, sorted before list models are built from them.
     */
    private var categoryTransactions = ArrayList<UserTransactionTable>()
    /**
     * Checked rows, kept alongside each row's isCheck flag.
     */
    private var selectedItems = ArrayList<TransactionWithCategoryAndPaymentModeModel>()
    private lateinit var dataBase: UserTransactionDatabase
    /**
     * Put in front of every total and copied into each list model, so it must be set before the
     * first load in init.
     */
    private var currencySymbol = ""
    private var selectionMode = false
    private var selectAll = false
    /**
     * Number of checked rows. Compared with transactionItems.size to decide the select-all icon
     * and the selectAll flag.
     */
    private var selectedCount = 0
    /**
     * Sent to the calculator with each add request and used in both database queries; 0 when the
     * intent carries no category.
     */
    private var selectedCategoryId = 0

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadCategoryTransactions()
            updateTotals()
            // Passes RESULT_OK on so this screen's own caller also learns that data changed.
            setResult(RESULT_OK, Intent())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> onBackPressed()

            // The empty-state prompt opens the calculator with only the category flag, and no
            // cash-in or cash-out flag.
            R.id.tvAddTransaction -> {
                activityLauncher.launch(
                    Intent(this, CalculatorActivity::class.java)
                        .putExtra("SELECTED_CATEGORY_ADD_TRANSACTION", true)
                        .putExtra("SELECTED_CATEGORY_ID", selectedCategoryId)
                )
            }

            R.id.btnCashIn -> {
                // Cash-in and cash-out are ignored while rows are being selected.
                if (!selectionMode) {
                    activityLauncher.launch(
                        Intent(this, CalculatorActivity::class.java)
                            .putExtra("CASH_IN_CLICK", true)
                            .putExtra("CASH_IN_CLICK_FOR_CATEGORY", true)
                            .putExtra("SELECTED_CATEGORY_ID", selectedCategoryId)
                    )
                }
            }

            R.id.btnCashOut -> {
                if (!selectionMode) {
                    activityLauncher.launch(
                        Intent(this, CalculatorActivity::class.java)
                            .putExtra("CASH_OUT_CLICK", true)
                            .putExtra("CASH_OUT_CLICK_FOR_CATEGORY", true)
                            .putExtra("SELECTED_CATEGORY_ID", selectedCategoryId)
                    )
                }
            }

            R.id.tvSelectAll -> {
                toggleSelectAll()
            }

            R.id.ivDelete -> {
                if (selectionMode) {
                    // On cancel, -1 is passed to the adapter's selectPosition and nothing is
                    // deleted.
                    showConfirmDialog(this, {
                        deleteSelectedTransactions()
                    }, { allTransactionsAdapter.selectPosition(-1, false) })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Order matters here. The database must exist before any query, the category id before the
     * loads that filter by it, and the adapter before loadCategoryTransactions, whose coroutine
     * calls it.
     */
    private fun init() {
        loadAds()
        dataBase = UserTransactionDatabase.getDataBase(this)
        val selectedCurrencyJson = AppPref.instance.sharedPreferences.getString("selectedCurrencyPos", "")
        // The default of "" means a missing preference takes the empty branch; the !! only guards
        // a null returned despite that default.
        if (selectedCurrencyJson!!.isNotEmpty()) {
            //setting currency symbol
            currencyModel = Gson().fromJson(selectedCurrencyJson, object : TypeToken<CurrencyModel?>() {}.type)
            currencySymbol = currencyModel?.currencySymbol.toString()
        }
        setUpToolbar()
        setClickListeners()
        readSelectedCategory()
        setupRecyclerView()
        loadCategoryTransactions()
        updateTotals()
        applyGradientText(binding.tvAddTransaction, getString(R.string.empty_transaction_msg))
    }

    private fun setUpToolbar() {
        binding.toolbar.tvTitle.text = intent.getStringExtra("SELECTED_CATEGORY_NAME")
        // Cancel and delete stay hidden until a long-press starts selection mode.
        binding.toolbar.btnCancel.visibility = View.GONE
        binding.toolbar.ivDelete.visibility = View.GONE
    }

    private fun setClickListeners() {
        binding.toolbar.btnBack.setOnClickListener(this)
        binding.toolbar.tvSelectAll.setOnClickListener(this)
        binding.toolbar.ivDelete.setOnClickListener(this)
        binding.tvAddTransaction.setOnClickListener(this)
        binding.btnCashIn.setOnClickListener(this)
        binding.btnCashOut.setOnClickListener(this)
    }

    private fun readSelectedCategory() {
        // Reads the key "SELECTED_CATEGORY", while the intents this screen sends use
        // "SELECTED_CATEGORY_ID".
        selectedCategoryId = intent.getIntExtra("SELECTED_CATEGORY", 0)
    }

    private fun setupRecyclerView() {
        allTransactionsAdapter = TransactionAdapter(this, transactionItems, this, true, false)
        binding.rvTransactions.adapter = allTransactionsAdapter
    }

    /**
     * The query and sort run on the calling thread. Only the per-row payment-mode lookups run on
     * Dispatchers.IO.
     */
    private fun loadCategoryTransactions() {
        categoryTransactions.clear()
        transactionItems.clear()
        categoryTransactions = dataBase.userTransactionDao()
            .getSameCategoryDate(selectedCategoryId) as ArrayList<UserTransactionTable>
        // Uses the natural ordering of UserTransactionTable, so that type must be Comparable.
        categoryTransactions.sort()
        // Builds the list items in the background from a copy, then swaps them into the shared
        // list on the main thread, so a reload or a tap never meets a list half built.
        val transactions = categoryTransactions.toList()
        CoroutineScope(Dispatchers.IO).launch {
            val rows = ArrayList<TransactionWithCategoryAndPaymentModeModel>()
            for (allTransactionItem in transactions) {
                // One extra query per row resolves the payment-mode name from the row's mode
                // value.
                val paymentModeModel = dataBase.userTransactionDao().getPaymentModeItem(allTransactionItem.mode)
                val row = TransactionWithCategoryAndPaymentModeModel(
                    allTransactionItem.id,
                    allTransactionItem.name,
                    allTransactionItem.amount,
                    "",
                    allTransactionItem.category,
                    paymentModeModel.paymentModeName,
                    allTransactionItem.date,
                    allTransactionItem.cashInOut,
                    0.0f, false, currencySymbol
                )
                rows.add(row)
            }
            withContext(Dispatchers.Main) {
                transactionItems.clear()
                transactionItems.addAll(rows)
                allTransactionsAdapter.replaceItems(transactionItems)
                updateEmptyState()
            }
        }
    }

    /**
     * Switches between the list with its totals and the add-transaction prompt. Called after every
     * reload or delete, because the list can become empty or stop being empty.
     */
    private fun updateEmptyState() {
        if (transactionItems.isEmpty()) {
            binding.rvTransactions.visibility = View.GONE
            binding.layoutList.visibility = View.GONE
            binding.layoutTotals.visibility = View.GONE
            binding.tvAddTransaction.visibility = View.VISIBLE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.rvTransactions.visibility = View.VISIBLE
            binding.layoutList.visibility = View.VISIBLE
            binding.layoutTotals.visibility = View.VISIBLE
            binding.tvAddTransaction.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * Reads one aggregate row per cash direction present. None means the category has no
     * transactions. One row is routed by its cashInOut flag, and the other side shows empty text
     * and 0 transactions.
     */
    private fun updateTotals() {
        val data = dataBase.userTransactionDao().getSelectedCategoryTotalAmountAndCount(selectedCategoryId)

        if (data.isEmpty()) {
            updateEmptyState()

        } else if (data.size == 1) {
            if (data[0].cashInOut) {
                binding.tvCashInAmount.text = currencySymbol + " " + data[0].totalAmount.toBigDecimal().toPlainString()
                binding.tvCashInCount.text = data[0].totalCountOfTransaction.toString() + " " + getString(R.string.transactions)

                binding.tvCashOutAmount.text = getString(R.string.empty_txt)
                binding.tvCashOutCount.text = "0 " + getString(R.string.transactions)
            } else {
                binding.tvCashInAmount.text = getString(R.string.empty_txt)
                binding.tvCashInCount.text = "0 " + getString(R.string.transactions)

                binding.tvCashOutAmount.text = currencySymbol + " " + data[0].totalAmount.toBigDecimal().toPlainString()
                binding.tvCashOutCount.text = data[0].totalCountOfTransaction.toString() + " " + getString(R.string.transactions)
            }
        } else {
            // With two rows, index 1 fills cash-in and index 0 fills cash-out. For example,
            // data[0] = (150.0, 3) and data[1] = (400.0, 2) show 400 in 2 transactions and 150 out
            // of 3. toBigDecimal().toPlainString() keeps large values out of exponent notation.
            binding.tvCashInAmount.text = currencySymbol + " " + data[1].totalAmount.toBigDecimal().toPlainString()
            binding.tvCashInCount.text = data[1].totalCountOfTransaction.toString() + " " + getString(R.string.transactions)

            binding.tvCashOutAmount.text = currencySymbol + " " + data[0].totalAmount.toBigDecimal().toPlainString()
            binding.tvCashOutCount.text = data[0].totalCountOfTransaction.toString() + " " + getString(R.string.transactions)
        }
    }

    private fun loadAds() {
        ActivityHelper.loadBannerAd(this@CategoryWiseActivity, binding.adContainer.adLayout)
        ActivityHelper.loadInterstitialAd(this)
    }

    /**
     * Hands this activity to the base class as its completion listener; onComplete then loads the
     * ads again.
     */
    override fun getCompleteCallback(): CompletionListener {
        return this
    }

    override fun onComplete() {
        loadAds()
    }

    /**
     * Outside selection mode a tap opens the details screen for that row's id. Inside it, the tap
     * flips the row's check, and unchecking the last checked row leaves selection mode.
     */
    override fun onItemClick(pos: Int) {
        if (selectionMode) {
            if (transactionItems[pos].isCheck) {
                transactionItems[pos].isCheck = false
                selectedItems.remove(transactionItems[pos])
                selectedCount--

                if (selectedCount == 0) {
                    selectionMode = false
                    binding.toolbar.tvSelectAll.visibility = View.GONE
                    binding.toolbar.ivDelete.visibility = View.GONE
                } else if (selectedCount == transactionItems.size) {
                    binding.toolbar.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.combined_shape4, 0, 0
                    )
                } else {
                    binding.toolbar.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.combined_shape5, 0, 0
                    )
                }
            } else {
                transactionItems[pos].isCheck = true
                selectionMode = true
                selectedItems.add(transactionItems[pos])
                selectedCount++
            }

            // The select-all icon shows combined_shape4 when every row is checked and
            // combined_shape5 otherwise; select-all then unchecks or checks them all.
            selectAll = selectedCount == transactionItems.size
            if (selectedCount == transactionItems.size) {
                binding.toolbar.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.combined_shape4, 0, 0
                )
            } else {
                binding.toolbar.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.combined_shape5, 0, 0
                )
            }
            // Redraws all rows so their check marks and the mode match the flags set above.
            allTransactionsAdapter.updateItems(transactionItems, selectionMode)
        } else {
            launchActivity(
                Intent(
                    this@CategoryWiseActivity,
                    TransactionDetailsActivity::class.java
                ).putExtra(
                    "SELECTED_TRANSACTION_ID", transactionItems[pos].id
                )
            )
        }
    }

    override fun onItemImageClick(pos: Int) {
        //ignore
    }

    override fun onDeleteRequested(pos: Int) {
        // The id is read before removeAt, since removing first would shift a different row into
        // pos.
        showConfirmDialog(this@CategoryWiseActivity, {
            dataBase.userTransactionDao().deleteUserTransaction(transactionItems[pos].id)
            transactionItems.removeAt(pos)
            allTransactionsAdapter.replaceItems(transactionItems)
            updateEmptyState()
            // Totals are queried again from the database rather than adjusted by the removed
            // amount.
            updateTotals()
        }, {
            allTransactionsAdapter.selectPosition(-1, false)
        })
    }

    /**
     * Enters selection mode with the pressed row checked. A long-press while already selecting
     * does nothing.
     */
    override fun onItemLongClick(pos: Int) {
        if (!selectionMode) {
            binding.toolbar.ivDelete.visibility = View.VISIBLE
            binding.toolbar.ivDelete.setImageResource(R.drawable.delete)
            binding.toolbar.tvSelectAll.visibility = View.VISIBLE
            // With a single row, the pressed row is every row, so select-all starts on. With 3
            // rows it starts off and selectedCount becomes 1.
            if (transactionItems.size == 1) {
                selectAll = true
                binding.toolbar.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.combined_shape4, 0, 0
                )
            } else {
                selectAll = false
                binding.toolbar.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.combined_shape5, 0, 0
                )
            }
            selectionMode = true
            transactionItems[pos].isCheck = true
            selectedItems.add(transactionItems[pos])
            selectedCount++
            allTransactionsAdapter.updateItems(transactionItems, selectionMode)
        }
    }

    /**
     * In selection mode, back only leaves the mode and does not close the screen. The loop below
     * clears every check in both cases.
     */
    override fun onBackPressed() {
        if (selectionMode) {
            binding.toolbar.tvSelectAll.visibility = View.GONE
            binding.toolbar.btnCancel.visibility = View.GONE
            binding.toolbar.ivDelete.visibility = View.GONE
            selectionMode = false
            selectedCount = 0
        } else {
            super.onBackPressed()
        }
        for (item in transactionItems) {
            item.isCheck = false
        }
        allTransactionsAdapter.updateItems(transactionItems, selectionMode)
    }

    /**
     * When not all rows are selected, every row is checked and selectedCount ends equal to the
     * list size. Otherwise every row is unchecked, so a count of 3 falls to 0, and selection mode
     * ends with its toolbar actions hidden.
     */
    private fun toggleSelectAll() {
        if (!selectAll) {
            selectAll = true
            binding.toolbar.tvSelectAll
                .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.combined_shape4, 0, 0)
            selectedItems.clear()
            selectedCount = 0
            for (item in transactionItems) {
                item.isCheck = true
                selectionMode = true
                selectedCount++
            }
        } else {
            selectAll = false
            selectedItems.clear()
            for (item in transactionItems) {
                item.isCheck = false
                selectedCount--
            }
            binding.toolbar.tvSelectAll.visibility = View.GONE
            binding.toolbar.btnCancel.visibility = View.GONE
            binding.toolbar.ivDelete.visibility = View.GONE
            selectionMode = false
        }
        allTransactionsAdapter.updateItems(transactionItems, selectionMode)
    }

    /**
     * Removes through the iterator, which is the only way to drop elements mid-loop without a
     * ConcurrentModificationException. Each checked row is also deleted from the database by id.
     */
    private fun deleteSelectedTransactions() {
        val itr = transactionItems.iterator()
        while (itr.hasNext()) {
            val item = itr.next()
            if (item.isCheck) {
                dataBase.userTransactionDao().deleteUserTransaction(item.id)
                itr.remove()
            }
        }
        binding.toolbar.tvSelectAll.visibility = View.GONE
        binding.toolbar.btnCancel.visibility = View.GONE
        binding.toolbar.ivDelete.visibility = View.GONE
        selectionMode = false
        selectedCount = 0
        // Resets selection state after the removals, then refreshes the rows, the empty view and
        // the totals from the database.
        allTransactionsAdapter.updateItems(transactionItems, selectionMode)
        updateEmptyState()
        updateTotals()
    }
}
