/*
 * Shows one stored transaction, looked up by the id in the launching intent, and lets the user
 * open an editor for it. onCreate runs init, which prepares the toolbar, opens the database and
 * reads a JSON-encoded currency from shared preferences. It then reads the id and fills the views
 * from the transaction, category and payment-mode rows. The Done button starts
 * TransactionDetailEditActivity through resultLauncher. A RESULT_OK reply re-reads the row and
 * passes the changed id back to this screen's caller. Ad placement is measured after layout, and
 * onComplete measures it again.
 */
package com.b01t.shopcashcalc.activities

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.b01t.shopcashcalc.databinding.ActivityTransactionDetailsBinding
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_HEIGHT
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.listener.CompletionListener
import com.b01t.shopcashcalc.R.color as ColorRes
import com.b01t.shopcashcalc.R.dimen as DimenRes
import com.b01t.shopcashcalc.R.drawable as DrawableRes
import com.b01t.shopcashcalc.R.string as StringIds
import com.b01t.shopcashcalc.R.id as ViewIds
import app.util.CategoryIconList
import app.util.DateUtils
import app.util.applyEdgeToEdge
import app.util.applyGradientText
import app.util.loadNativeAd

class TransactionDetailsActivity : BaseActivity<ActivityTransactionDetailsBinding>(ActivityTransactionDetailsBinding::inflate),
    OnClickListener, CompletionListener {

    /**
     * Assigned in init before bindTransactionDetails runs; any DAO call before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var database: UserTransactionDatabase
    private var currencyModel: CurrencyModel? = null
    /**
     * Stays empty when no currency is saved, so the amount is then shown without a prefix.
     */
    private var currencySymbol: String = ""
    private var transactionName: String = ""
    private var selectedTransactionId: Int = 0

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleEditResult(it)
    }

    private fun readIntentExtras() {
        binding.tvAmount.isSelected = true
        // A missing extra yields 0, and that 0 is still passed to the DAO lookups in
        // bindTransactionDetails.
        selectedTransactionId = intent.getIntExtra("SELECTED_TRANSACTION_ID", 0)
    }

    private fun setClickListeners() {
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)
        binding.tvDone.setOnClickListener(this)
    }

    /**
     * Called from init and again after a successful edit, so every view it touches is overwritten
     * on each call. The category's categoryIcon is used as an index into
     * CategoryIconList.getCategoryIcons().
     */
    private fun bindTransactionDetails() {
        val userTransaction: UserTransactionTable = database.userTransactionDao().getSelectedIdUserTransaction(selectedTransactionId)
        val categoryItem: CategoryTable = database.userTransactionDao().getCategoryItem(userTransaction.category)
        val paymentModeItem = database.userTransactionDao().getPaymentModeItem(userTransaction.mode)
        binding.ivCategory.setImageResource(CategoryIconList.getCategoryIcons()[categoryItem.categoryIcon])
        binding.tvName.text = userTransaction.name
        transactionName = userTransaction.name
        binding.toolbar.tvToolbarTitle.text = transactionName + " " + getString(StringIds.details)
        // Large amounts print in scientific notation, so they are shown in plain digits instead
        val transactionAmount = if (userTransaction.amount.toString().contains("E")) {
            // For example, 1.23456785E7 becomes "12345678.5"; amounts without an exponent keep
            // their default text, such as "12.5".
            userTransaction.amount.toBigDecimal().toPlainString()
        } else {
            userTransaction.amount
        }
        binding.tvAmount.text = currencySymbol + transactionAmount
        // Both branches set the same four view properties, so a rebind after an edit that flips
        // cash in or out fully replaces the earlier styling.
        if (userTransaction.cashInOut) {
            binding.ivCategory.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.cashInBackground))
            binding.tvAmount.setTextColor(ContextCompat.getColor(this, ColorRes.cashInText))
            binding.ivCashInOut.setImageResource(DrawableRes.icCashIn)
            binding.ivCashInOut.setBackgroundResource(DrawableRes.bgCashIn)
        } else {
            binding.ivCategory.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.cashOutBackground))
            binding.tvAmount.setTextColor(ContextCompat.getColor(this, ColorRes.cashOutText))
            binding.ivCashInOut.setImageResource(DrawableRes.icCashOut)
            binding.ivCashInOut.setBackgroundResource(DrawableRes.bgCashOut)
        }

        binding.tvTransactionName.text = userTransaction.name
        binding.tvPaymentMode.text = paymentModeItem.paymentModeName
        binding.tvDate.text = DateUtils.formatDate(userTransaction.date)

    }

    /**
     * Order matters. database must be set and readIntentExtras must store the id before
     * bindTransactionDetails reads them. setUpNativeAd only registers a layout listener, so it is
     * safe to call before the views are filled.
     */
    private fun init() {

        setUpNativeAd()

        applyEdgeToEdge(this)

        setUpToolbar()

        database = UserTransactionDatabase.getDataBase(this)
        val sharedPref: SharedPreferences = AppPref.getInstance().getSharedPreferences()
        // The key holds a Gson-serialized CurrencyModel; the empty default means nothing was
        // saved, and the symbol then stays empty.
        val selectedCurrencyJson = sharedPref.getString("selectedCurrencyPos", "")
        if (selectedCurrencyJson!!.isNotEmpty()) {
            val gson = Gson()
            val type = object : TypeToken<CurrencyModel>() {}.type
            currencyModel = gson.fromJson(selectedCurrencyJson, type)
            currencySymbol = currencyModel?.currencySymbol.toString()
        }

        readIntentExtras()
        setClickListeners()
        bindTransactionDetails()

        applyGradientText(binding.tvDone, getString(StringIds.done))

    }

    private fun setUpToolbar() {
        binding.toolbar.tvToolbarTitle.isSelected = true
        binding.toolbar.ivBack.setImageResource(DrawableRes.icBack)
        binding.toolbar.clToolbar.setBackgroundColor(ContextCompat.getColor(this, ColorRes.toolbarBackground))
    }

    private fun setUpNativeAd() {
        // The listener removes itself on its first callback, so each setUpNativeAd call measures
        // exactly once, after the views have real heights.
        binding.clMain.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.clMain.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val typedValue = TypedValue()
                var actionBarHeight = 0
                // If the theme has no actionBarSize, actionBarHeight stays 0 and the whole space
                // is counted as free.
                if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
                }

                // Show the native ad only when enough space is left below the content
                val remainingScreenHeight = SCREEN_HEIGHT - (actionBarHeight + binding.clTransactionDetails.height + resources.getDimensionPixelSize(
                                DimenRes.contentMargin))
                // When the space is too small, the placeholder and the ad frame keep their layout
                // visibility.
                if (remainingScreenHeight > resources.getDimensionPixelSize(DimenRes.nativeAdMinHeight)) {
                    binding.layoutAdPlaceholder.llAdPlaceholder.visibility = View.GONE
                    binding.flNativeAd.visibility = View.VISIBLE
                    loadNativeAd(binding.flNativeAd, true)
                }
            }
        })
    }

    /**
     * Any result other than RESULT_OK leaves both the views and this activity's own result
     * unchanged.
     */
    private fun handleEditResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            bindTransactionDetails()
            // The caller receives the edited id under "CHANGE_USER_TRANSACTION_ID" when this
            // activity finishes.
            val callback = Intent().putExtra("CHANGE_USER_TRANSACTION_ID", selectedTransactionId)
            setResult(RESULT_OK, callback)
        }
    }

    override fun getCompleteCallback(): CompletionListener {
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Going back finishes the screen with whatever result handleEditResult last set, or
            // none.
            ViewIds.ivBack, ViewIds.tvClose -> onBackPressed()
            ViewIds.tvDone -> resultLauncher.launch(Intent(this, TransactionDetailEditActivity::class.java).putExtra(
                    "SELECTED_TRANSACTION_ID", selectedTransactionId))
        }
    }

    /**
     * Re-runs the one-shot layout measurement so ad placement is decided again.
     */
    override fun onComplete() {
        setUpNativeAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

}
