/*
 * Drives a filter screen where the user picks a transaction type, categories, payment modes, a
 * time period and an amount range, then queries the transaction DAO and hands back the matching
 * rows and the chosen settings through setResult. The starting state arrives as intent extras that
 * use the same keys as the result, so a caller can reopen the screen exactly as it was left.
 * Category and payment mode rows stream in from LiveData, and preselected rows are marked on an IO
 * coroutine. Each row's choice lives twice, as a flag on the row object and as membership in a
 * selected list, and the tap handlers and select-all toggles keep the two in step.
 */
package com.b01t.shopcashcalc.activities

import app.adapter.CategoryAdapter
import app.adapter.PaymentModeAdapter
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import com.b01t.shopcashcalc.databinding.ActivityFilterBinding
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listener.CompletionListener
import app.listener.CategoryClickListener
import com.b01t.shopcashcalc.R.color as ColorRes
import com.b01t.shopcashcalc.R.drawable as DrawableRes
import com.b01t.shopcashcalc.R.string as StringIds
import com.b01t.shopcashcalc.R.id as ViewIds
import app.util.ActivityHelper
import app.util.applyGradientText
import app.util.DateUtils

/**
 * The activity is its own click handler, completion callback and row listener, so the views, the
 * base class and both adapters call straight back into this instance.
 */
class FilterActivity : BaseActivity<ActivityFilterBinding>(ActivityFilterBinding::inflate), View.OnClickListener, CompletionListener, CategoryClickListener {
    /**
     * Assigned in init before any query runs; applyFilter and sendFilterResult call the DAO
     * directly on whatever thread invoked them.
     */
    private lateinit var dataBase: UserTransactionDatabase
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Drives the select-all tick for categories: toggleAllCategories flips it, and row taps set or
     * clear it when the selected count reaches or leaves the list size.
     */
    private var categoryAllSelected = false
    /**
     * Used only to mark preselected categories away from the main thread before the adapter is
     * refreshed.
     */
    private val categoryScope = CoroutineScope(Dispatchers.IO)
    /**
     * Replaced wholesale on each LiveData emission and handed to the adapter as the same instance,
     * so an adapter position indexes directly into this list in onCategoryClick.
     */
    private var categoryList = ArrayList<CategoryTable>()
    /**
     * Meant to hold exactly the rows whose icClick flag is set; when it is empty, sendFilterResult
     * treats that as no category restriction and sends every id instead.
     */
    private var selectedCategories = ArrayList<CategoryTable>()
    /**
     * Same role as categoryList for payment modes; onPaymentModeClick relies on adapter positions
     * matching indexes here.
     */
    private var paymentModeList = ArrayList<PaymentModeTable>()
    private var selectedPaymentModes = ArrayList<PaymentModeTable>()
    private lateinit var paymentModeAdapter: PaymentModeAdapter
    private var paymentModeAllSelected = false
    private val paymentModeScope = CoroutineScope(Dispatchers.IO)

    /**
     * Millisecond bounds used only when the Custom period is chosen; setDefaultDates fills them
     * and the two date pickers overwrite them.
     */
    private var startDate: Long = 0L
    private var endDate: Long = 0L
    /**
     * Holds the localized label text of the chosen period and is compared against string
     * resources, so a label change in resources changes what matches; an empty string means no
     * period.
     */
    private var selectedTimePeriod: String = ""
    /**
     * Shared instance: setDefaultDates moves it back one day, and showStartDatePicker later reads
     * its fields in that shifted state.
     */
    private val calendar = Calendar.getInstance()

    /**
     * 1 for all, 2 for cash in, 3 for cash out; set by the radio group listener and returned as
     * TRANSACTION_TYPE.
     */
    private var transactionType = 1
    private var initialTransactionType = 1
    /**
     * Ids passed in by the caller; the observers in restoreFilterUi tick every row whose id
     * appears here once the lists arrive.
     */
    private var initialPaymentModeIds = ArrayList<Int>()
    private var initialCategoryIds = ArrayList<Int>()
    /**
     * -1 marks a bound that was not supplied; setDefaultDates then substitutes now or one day
     * before now.
     */
    private var initialStartTime: Long = -1L
    private var initialEndTime: Long = -1L
    /**
     * 0.0 stands for an empty amount field, both when restoring from extras and when writing the
     * result.
     */
    private var fromAmount: Double = 0.0
    private var toAmount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun loadAds() {
        ActivityHelper.loadBannerAd(this, binding.layoutContainer.flContainer)
        ActivityHelper.loadInterstitialAd(this)
    }

    override fun onComplete() {
        loadAds()
    }

    /**
     * Order matters: the extras must be read before setDefaultDates and restoreFilterUi use them,
     * and the adapters must exist before the observers in restoreFilterUi push lists into them.
     */
    private fun init() {
        loadAds()
        dataBase = UserTransactionDatabase.getDataBase(this)
        binding.etToAmount.clearFocus()
        binding.etFromAmount.clearFocus()
        setUpToolbar()
        setClickListeners()
        setupAdapters()
        readIntentExtras()
        // Registered before restoreFilterUi so that its check calls, when they change the checked
        // button, update transactionType through this listener.
        setupTransactionTypeListener()
        applyGradientText(binding.tvApplyFilter, getString(StringIds.applyFilter))
        setDefaultDates()
        restoreFilterUi()
    }

    private fun readIntentExtras() {
        initialTransactionType = intent.getIntExtra("TRANSACTION_TYPE", 1)
        // The caller must supply both MODE and CATEGORY lists, even if empty; a missing one makes
        // the non-null assertion throw a NullPointerException.
        initialPaymentModeIds = intent.getIntegerArrayListExtra("MODE")!!
        initialCategoryIds = intent.getIntegerArrayListExtra("CATEGORY")!!
        initialStartTime = intent.getLongExtra("START_TIME_PERIOD", -1L)
        initialEndTime = intent.getLongExtra("END_TIME_PERIOD", -1L)
        fromAmount = intent.getDoubleExtra("FROM_AMOUNT", -1.0)
        toAmount = intent.getDoubleExtra("TO_AMOUNT", -1.0)
        // When the extra is absent, toString on null yields the text "null", which matches no
        // period label, so nothing is highlighted and sendFilterResult falls back to the full
        // stored date range.
        selectedTimePeriod = intent.getStringExtra("SELECTED_TIME_PERIOD").toString()
    }

    private fun setupTransactionTypeListener() {
        // Fires for user taps and for programmatic check calls that change the checked id; each
        // branch records the type code, highlights the chosen button and dims the other two.
        binding.rgTransactionType.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                binding.rbAll.id -> {
                    transactionType = 1
                    binding.rbAll.setBackgroundResource(DrawableRes.bgSelected)
                    binding.rbAll.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                    binding.rbAll.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.selected))
                    binding.rbCashOut.setBackgroundResource(DrawableRes.bgUnselected)
                    binding.rbCashIn.setBackgroundResource(DrawableRes.bgUnselected)
                    binding.rbCashOut.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbCashIn.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbCashOut.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbCashIn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                }

                binding.rbCashIn.id -> {
                    transactionType = 2
                    binding.rbCashIn.setBackgroundResource(DrawableRes.bgSelected)
                    binding.rbCashIn.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                    binding.rbCashIn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.selected))
                    binding.rbCashOut.setBackgroundResource(DrawableRes.bgUnselected)
                    binding.rbAll.setBackgroundResource(DrawableRes.bgUnselected)
                    binding.rbCashOut.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbAll.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbCashOut.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbAll.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                }

                binding.rbCashOut.id -> {
                    transactionType = 3
                    binding.rbCashOut.setBackgroundResource(DrawableRes.bgSelected)
                    binding.rbCashOut.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                    binding.rbCashOut.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.selected))
                    binding.rbAll.setBackgroundResource(DrawableRes.bgUnselected)
                    binding.rbCashIn.setBackgroundResource(DrawableRes.bgUnselected)
                    binding.rbAll.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbCashIn.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbAll.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                    binding.rbCashIn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                }
            }
        }
    }

    /**
     * Rebuilds the UI from the values read out of the intent: type buttons, amount fields and
     * period chips right away, and list ticks once the LiveData queries deliver rows.
     */
    private fun restoreFilterUi() {
        // Styling is applied here directly as well as through check, because RadioGroup.check does
        // not notify the listener when the requested button is already the checked one.
        when (initialTransactionType) {
            1 -> {
                binding.rbAll.setBackgroundResource(DrawableRes.bgSelected)
                binding.rbAll.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.rbAll.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.selected))
                binding.rbCashOut.setBackgroundResource(DrawableRes.bgUnselected)
                binding.rbCashIn.setBackgroundResource(DrawableRes.bgUnselected)
                binding.rbCashOut.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbCashIn.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbCashOut.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbCashIn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rgTransactionType.check(ViewIds.rbAll)
            }

            2 -> {
                binding.rbCashIn.setBackgroundResource(DrawableRes.bgSelected)
                binding.rbCashIn.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.rbCashIn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.selected))
                binding.rbCashOut.setBackgroundResource(DrawableRes.bgUnselected)
                binding.rbAll.setBackgroundResource(DrawableRes.bgUnselected)
                binding.rbCashOut.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbAll.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbCashOut.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbAll.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rgTransactionType.check(ViewIds.rbCashIn)
            }

            3 -> {
                binding.rbCashOut.setBackgroundResource(DrawableRes.bgSelected)
                binding.rbCashOut.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.rbCashOut.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.selected))
                binding.rbAll.setBackgroundResource(DrawableRes.bgUnselected)
                binding.rbCashIn.setBackgroundResource(DrawableRes.bgUnselected)
                binding.rbAll.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbCashIn.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbAll.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rbCashIn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
                binding.rgTransactionType.check(ViewIds.rbCashOut)
            }
        }

        // 0.0 is the blank marker, so a previous empty field comes back empty rather than showing
        // "0.0".
        if (fromAmount == 0.0) {
            binding.etFromAmount.setText("")
        } else {
            // Large values print in scientific notation, so they are shown in plain digits instead
            val fromAmountText =
                if (fromAmount.toString().contains("E")) fromAmount.toBigDecimal().toPlainString() else fromAmount.toString()
            binding.etFromAmount.setText(
                fromAmountText
            )
        }

        if (toAmount == 0.0) {
            binding.etToAmount.setText("")
        } else {
            // For example 25000000.0 prints as "2.5E7" through toString, and going through
            // BigDecimal turns it back into "25000000" for the field.
            val toAmountText =
                if (toAmount.toString().contains("E")) toAmount.toBigDecimal().toPlainString() else toAmount.toString()
            binding.etToAmount.setText(
                toAmountText
            )
        }

        // Matches the passed label against each localized period string; the reassignment inside
        // each branch stores the same text again, and any text that matches no branch leaves the
        // chips as laid out.
        when (selectedTimePeriod) {
            getString(StringIds.lastDay) -> {
                selectedTimePeriod = getString(StringIds.lastDay)
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgSelected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.layoutStartDate.visibility = View.GONE
                binding.layoutEndDate.visibility = View.GONE
            }

            getString(StringIds.lastWeek) -> {
                selectedTimePeriod = getString(StringIds.lastWeek)
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgSelected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.layoutStartDate.visibility = View.GONE
                binding.layoutEndDate.visibility = View.GONE
            }

            getString(StringIds.lastMonth) -> {
                selectedTimePeriod = getString(StringIds.lastMonth)
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgSelected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.layoutStartDate.visibility = View.GONE
                binding.layoutEndDate.visibility = View.GONE
            }

            getString(StringIds.custom) -> {
                selectedTimePeriod = getString(StringIds.custom)
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgSelected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.layoutStartDate.visibility = View.VISIBLE
                binding.layoutEndDate.visibility = View.VISIBLE
            }

            "" -> {
                // Empty text is the no-period state that resetFilters also produces; all chips are
                // dimmed and the custom date rows stay hidden.
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.layoutStartDate.visibility = View.GONE
                binding.layoutEndDate.visibility = View.GONE
            }
        }
        // Previously chosen items are marked in the background, then the list is refreshed on the main thread
        dataBase.userTransactionDao().getLivePaymentModeWithRemoveByUser().observe(this) { list ->
            paymentModeList = list as ArrayList<PaymentModeTable>
            // Every passed id is compared with every row; for ids [2, 5] against rows with ids 1
            // to 5, rows 2 and 5 get isClick set and are added to selectedPaymentModes.
            paymentModeScope.launch {
                if (initialPaymentModeIds.isNotEmpty()) {
                    for (paymentModeTable in paymentModeList) {
                        for (id in initialPaymentModeIds) {
                            if (id == paymentModeTable.paymentModeId) {
                                paymentModeTable.isClick = true
                                selectedPaymentModes.add(paymentModeTable)
                            }
                        }
                    }
                }
                // The adapter is touched only after switching back to the main thread, and it
                // receives the same list instance so later tap positions line up with
                // paymentModeList.
                withContext(Dispatchers.Main) {
                    paymentModeAdapter.updatePaymentModes(paymentModeList, true)
                }
            }
        }
        // Mirrors the payment mode observer for categories, ticking rows whose categoryId appears
        // in initialCategoryIds before refreshing categoryAdapter on the main thread.
        dataBase.userTransactionDao().getLiveCategories().observe(this) { list ->
            categoryList = list as ArrayList<CategoryTable>
            categoryScope.launch {
                if (initialCategoryIds.isNotEmpty()) {
                    for (category in categoryList) {
                        for (id in initialCategoryIds) {
                            if (id == category.categoryId) {
                                category.icClick = true
                                selectedCategories.add(category)
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    categoryAdapter.updateItems(categoryList, true)
                }
            }
        }
    }

    /**
     * Opened at 10:00, the defaults become an end of 10:00 today and a start of 10:00 yesterday,
     * unless the intent carried its own bounds.
     */
    private fun setDefaultDates() {
        val date = calendar.time
        // This shifts the shared calendar itself, which is why showStartDatePicker later sees
        // yesterday's fields.
        calendar.add(Calendar.DATE, -1)
        val prevDate = calendar.time
        endDate = if (initialEndTime == -1L) date.time else initialEndTime
        startDate = if (initialStartTime == -1L) prevDate.time else initialStartTime
        // The date pickers parse these labels by splitting on "/" into day, month and year, so the
        // formatted text must keep that shape.
        binding.tvStartDate.text = DateUtils.formatDate(startDate)
        binding.tvEndDate.text = DateUtils.formatDate(endDate)
    }

    /**
     * Both adapters start on the still-empty lists; the observers in restoreFilterUi supply the
     * real rows later.
     */
    private fun setupAdapters() {
        categoryAdapter = CategoryAdapter(this, categoryList, this, true)
        binding.rvCategory.adapter = categoryAdapter
        paymentModeAdapter = PaymentModeAdapter(this, paymentModeList, this, true)
        binding.rvPaymentMode.adapter = paymentModeAdapter
    }

    /**
     * This screen is its own completion callback.
     */
    override fun getCompleteCallback(): CompletionListener = this

    /**
     * The toolbar action button is made visible here, and onClick routes it to resetFilters.
     */
    private fun setUpToolbar() {
        binding.toolbar.tvTitle.text = getString(StringIds.filter)
        binding.toolbar.ivBack.setImageResource(DrawableRes.icBack)
        binding.toolbar.layoutToolbar.setBackgroundResource(DrawableRes.bgToolbar)
        binding.toolbar.btnAction.visibility = View.VISIBLE
    }

    private fun setClickListeners() {
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.toolbar.btnAction.setOnClickListener(this)
        binding.tvSelectAllPaymentMode.setOnClickListener(this)
        binding.tvSelectAllCategory.setOnClickListener(this)
        binding.tvLastDay.setOnClickListener(this)
        binding.tvLastWeek.setOnClickListener(this)
        binding.tvLastMonth.setOnClickListener(this)
        binding.tvCustom.setOnClickListener(this)
        binding.layoutStartDate.setOnClickListener(this)
        binding.layoutEndDate.setOnClickListener(this)
        binding.tvApplyFilter.setOnClickListener(this)
    }

    /**
     * Leaving this way never calls setResult, so the caller receives RESULT_CANCELED and keeps its
     * earlier filter.
     */
    override fun onBackPressed() {
        beforeBackPressed()
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.ivBack -> onBackPressed()
            ViewIds.btnAction -> resetFilters()
            ViewIds.tvApplyFilter -> applyFilter()
            ViewIds.tvSelectAllCategory -> toggleAllCategories()
            ViewIds.tvSelectAllPaymentMode -> toggleAllPaymentModes()
            // Period taps only record the label and restyle the chips; the millisecond bounds are
            // computed in sendFilterResult, so a relative period is measured from the moment the
            // filter is applied.
            ViewIds.tvLastDay -> {
                selectedTimePeriod = getString(StringIds.lastDay)
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgSelected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.layoutStartDate.visibility = View.GONE
                binding.layoutEndDate.visibility = View.GONE
            }

            ViewIds.tvLastWeek -> {
                selectedTimePeriod = getString(StringIds.lastWeek)
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgSelected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.layoutStartDate.visibility = View.GONE
                binding.layoutEndDate.visibility = View.GONE
            }

            ViewIds.tvLastMonth -> {
                selectedTimePeriod = getString(StringIds.lastMonth)
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgSelected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.layoutStartDate.visibility = View.GONE
                binding.layoutEndDate.visibility = View.GONE
            }

            // Custom reveals the start and end rows, which already show the defaults from
            // setDefaultDates or the bounds passed in.
            ViewIds.tvCustom -> {
                selectedTimePeriod = getString(StringIds.custom)
                binding.tvLastDay.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastWeek.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvLastMonth.setBackgroundResource(DrawableRes.bgUnselected)
                binding.tvCustom.setBackgroundResource(DrawableRes.bgSelected)
                binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
                binding.layoutStartDate.visibility = View.VISIBLE
                binding.layoutEndDate.visibility = View.VISIBLE
            }

            ViewIds.layoutStartDate -> showStartDatePicker()
            ViewIds.layoutEndDate -> showEndDatePicker()
        }
    }

    /**
     * Builds every query argument from the current UI state, runs the query, returns rows and
     * settings to the caller and closes the screen; note the maximum comes first in the
     * parameters.
     */
    private fun sendFilterResult(maxAmountValue: Double, minAmountValue: Double) {
        val transactionTypeList = ArrayList<Boolean>()
        // The type is read back from the checked button's text rather than from transactionType,
        // so button labels must equal the all, cashIn and cashOut strings.
        val checkedButton =
            findViewById<RadioButton>(binding.rgTransactionType.checkedRadioButtonId)
        // All yields [true, false], cash in yields [true] and cash out yields [false], giving the
        // query the set of allowed flag values.
        when (checkedButton.text) {
            getString(StringIds.all) -> {
                transactionTypeList.add(true)
                transactionTypeList.add(false)
            }

            getString(StringIds.cashIn) -> transactionTypeList.add(true)
            getString(StringIds.cashOut) -> transactionTypeList.add(false)
        }

        val startTimePeriod: Long
        val endTimePeriod: Long
        // Applied at 15:30, last day runs from 00:00:00 yesterday to 15:30 today; milliseconds are
        // not cleared, so the start keeps the current sub-second part.
        if (selectedTimePeriod == getString(StringIds.lastDay)) {
            val calendar = Calendar.getInstance()
            endTimePeriod = calendar.time.time
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            startTimePeriod = calendar.time.time
        } else if (selectedTimePeriod == getString(StringIds.lastWeek)) {
            val calendar = Calendar.getInstance()
            endTimePeriod = calendar.time.time
            // Last week starts at midnight seven days before the moment of applying and ends at
            // that moment.
            calendar.add(Calendar.DATE, -7)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            startTimePeriod = calendar.time.time
        } else if (selectedTimePeriod == getString(StringIds.lastMonth)) {
            val calendar = Calendar.getInstance()
            endTimePeriod = calendar.time.time
            // Calendar clamps the day when stepping back a month, so applying on the 31st when the
            // previous month has 30 days starts on its 30th at midnight.
            calendar.add(Calendar.MONTH, -1)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            startTimePeriod = calendar.time.time
        } else if (selectedTimePeriod == getString(StringIds.custom)) {
            // Custom uses the bounds from the pickers, or the defaults from setDefaultDates when
            // no picker was touched.
            endTimePeriod = endDate
            startTimePeriod = startDate
        } else {
            // With no period chosen, the bounds are the earliest and latest dates the DAO reports
            // across stored transactions.
            endTimePeriod = dataBase.userTransactionDao().maxDateValue()
            startTimePeriod = dataBase.userTransactionDao().minDateValue()
        }

        val categoryArray = ArrayList<Int>()
        val paymentModeArray = ArrayList<Int>()
        // An empty selection is widened to every loaded row, so ticking nothing filters by all
        // categories and modes rather than by none.
        val categoryIterable = selectedCategories.ifEmpty { categoryList }
        val paymentModeIterable = selectedPaymentModes.ifEmpty { paymentModeList }
        for (category in categoryIterable) {
            categoryArray.add(category.categoryId)
        }
        for (paymentMode in paymentModeIterable) {
            paymentModeArray.add(paymentMode.paymentModeId)
        }
        // Returns only rows that match every criterion, as built above: allowed type flags, ids,
        // amount bounds and time bounds.
        val filterTransactionList =
            dataBase.userTransactionDao().getFilterTransactionList(
                transactionTypeList,
                categoryArray,
                paymentModeArray,
                minAmountValue,
                maxAmountValue,
                startTimePeriod,
                endTimePeriod
            ) as ArrayList<UserTransactionTable>
        // The result keys repeat the intent keys; CATEGORY and MODE go back empty when nothing was
        // ticked, and the amounts go back as 0.0 when the fields were blank, so reopening restores
        // the same unticked or blank state.
        setResult(
            Activity.RESULT_OK, Intent().putExtra("FILTER_LIST", filterTransactionList)
                .putExtra("TRANSACTION_TYPE", transactionType)
                .putExtra(
                    "CATEGORY",
                    if (selectedCategories.isEmpty()) ArrayList<Int>() else categoryArray
                )
                .putExtra(
                    "MODE",
                    if (selectedPaymentModes.isEmpty()) ArrayList<Int>() else paymentModeArray
                )
                .putExtra(
                    "FROM_AMOUNT",
                    if (binding.etFromAmount.text.toString() == "") 0.0 else minAmountValue
                )
                .putExtra(
                    "TO_AMOUNT",
                    if (binding.etToAmount.text.toString() == "") 0.0 else maxAmountValue
                )
                .putExtra("START_TIME_PERIOD", startTimePeriod)
                .putExtra("END_TIME_PERIOD", endTimePeriod)
                .putExtra("SELECTED_TIME_PERIOD", selectedTimePeriod)
        )
        finish()
    }

    /**
     * Fills each missing bound from the stored extremes and rejects only a typed range that runs
     * backwards.
     */
    private fun applyFilter() {
        // A field that holds no number, such as a lone ".", counts as blank.
        val minAmountValue =
            if (binding.etFromAmount.text.toString() == "")
                // A blank From field takes the smallest stored amount, leaving the lower bound
                // effectively open.
                dataBase.userTransactionDao().minAmountValue()
            else binding.etFromAmount.text.toString().toDoubleOrNull() ?: dataBase.userTransactionDao().minAmountValue()
        val maxAmountValue =
            if (binding.etToAmount.text.toString() == "")
                dataBase.userTransactionDao().maxAmountValue()
            else binding.etToAmount.text.toString().toDoubleOrNull() ?: dataBase.userTransactionDao().maxAmountValue()
        // With both fields blank, the bounds are the stored extremes and no check is needed.
        if (binding.etToAmount.text.toString() == "" && binding.etFromAmount.text.toString() == "") {
            sendFilterResult(maxAmountValue, minAmountValue)
        } else if (binding.etToAmount.text.toString() != "" && binding.etFromAmount.text.toString() != "") {
            // Both fields typed: From 500 and To 100 gives max 100 below min 500, so an error
            // message is shown and the screen stays open.
            if (maxAmountValue < minAmountValue) {
                val message = getString(StringIds.amountRangeError)
                showMessage(
                    message,
                    true
                )
            } else {
                sendFilterResult(maxAmountValue, minAmountValue)
            }
        } else {
            // With only one field typed, no ordering check runs; From 500 with a stored maximum of
            // 300 sends min 500 and max 300 to the query.
            sendFilterResult(maxAmountValue, minAmountValue)
        }
    }

    /**
     * Returns type, lists, period and amounts to their unfiltered state without closing
     * the screen.
     */
    private fun resetFilters() {
        // Type styling is set directly in addition to check, since check does not notify the
        // listener if All is already checked.
        binding.rbAll.setBackgroundResource(DrawableRes.bgSelected)
        binding.rbAll.setTextColor(ContextCompat.getColor(this, ColorRes.selected))
        binding.rbAll.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.selected))
        binding.rgTransactionType.check(ViewIds.rbAll)
        binding.rbCashOut.setBackgroundResource(DrawableRes.bgUnselected)
        binding.rbCashIn.setBackgroundResource(DrawableRes.bgUnselected)
        binding.rbCashOut.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
        binding.rbCashIn.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
        binding.rbCashOut.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
        binding.rbCashIn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.unselected))
        // Marking both as fully selected makes the toggles below clear every selection
        paymentModeAllSelected = true
        categoryAllSelected = true
        // Calling the toggles after forcing both flags to true makes each one clear its ticks,
        // empty its selected list and show the unchecked icon.
        toggleAllPaymentModes()
        toggleAllCategories()
        // The empty label makes sendFilterResult use the full stored date range; startDate and
        // endDate keep their values for a later Custom choice.
        selectedTimePeriod = ""
        binding.tvLastDay.setBackgroundResource(DrawableRes.bgUnselected)
        binding.tvLastWeek.setBackgroundResource(DrawableRes.bgUnselected)
        binding.tvLastMonth.setBackgroundResource(DrawableRes.bgUnselected)
        binding.tvCustom.setBackgroundResource(DrawableRes.bgUnselected)
        binding.tvLastDay.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
        binding.tvLastWeek.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
        binding.tvLastMonth.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
        binding.tvCustom.setTextColor(ContextCompat.getColor(this, ColorRes.unselected))
        binding.layoutStartDate.visibility = View.GONE
        binding.layoutEndDate.visibility = View.GONE
        // Blank fields make applyFilter fall back to the stored minimum and maximum amounts.
        binding.etFromAmount.setText("")
        binding.etToAmount.setText("")
    }

    /**
     * Toggles one row's flag and list membership, then syncs select-all; with 3 modes and 2
     * ticked, ticking the third makes both sizes 3, so the select-all icon turns checked.
     */
    override fun onPaymentModeClick(position: Int) {
        if (paymentModeList[position].isClick) {
            paymentModeList[position].isClick = false
            selectedPaymentModes.remove(paymentModeList[position])
            // Any removal leaves fewer selected items than rows, so select-all is cleared whenever
            // a loaded row is unticked.
            if (paymentModeList.size != selectedPaymentModes.size) {
                paymentModeAllSelected = false
                binding.tvSelectAllPaymentMode.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.icUnchecked, 0, 0, 0)
            }
        } else {
            paymentModeList[position].isClick = true
            selectedPaymentModes.add(paymentModeList[position])
            if (paymentModeList.size == selectedPaymentModes.size) {
                paymentModeAllSelected = true
                binding.tvSelectAllPaymentMode.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.icChecked, 0, 0, 0)
            }
        }
        // Only the tapped row is redrawn, since the flag change affects nothing else in the list.
        paymentModeAdapter.notifyItemChanged(position)
    }

    /**
     * Required by the listener interface; this screen takes no action for deletes, long clicks,
     * cancel, edits or add.
     */
    override fun onItemDelete(position: Int) {
    }

    override fun onItemLongClick(position: Int) {
    }

    override fun onCancel() {
    }

    override fun onItemEdit(position: Int) {
    }

    /**
     * Same bookkeeping as onPaymentModeClick, using the icClick flag and the category select-all
     * control.
     */
    override fun onCategoryClick(position: Int) {
        if (categoryList[position].icClick) {
            categoryList[position].icClick = false
            selectedCategories.remove(categoryList[position])
            if (categoryList.size != selectedCategories.size) {
                categoryAllSelected = false
                binding.tvSelectAllCategory.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.icUnchecked, 0, 0, 0)
            }
        } else {
            categoryList[position].icClick = true
            selectedCategories.add(categoryList[position])
            if (categoryList.size == selectedCategories.size) {
                categoryAllSelected = true
                binding.tvSelectAllCategory.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.icChecked, 0, 0, 0)
            }
        }
        categoryAdapter.notifyItemChanged(position)
    }

    override fun onAddClick() {
    }

    /**
     * Opens a picker on the day shown in the start label and stores the picked day's midnight as
     * startDate.
     */
    private fun showStartDatePicker() {
        // These values from the shared calendar seed the dialog only until init below replaces
        // them with the label's date.
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        // A label of "09/04/yyyy" gives dayOfMonth 9 and labelMonth 3, because DatePicker months
        // count from 0.
        val split = binding.tvStartDate.text.split("/").toTypedArray()
        val dayOfMonth = split[0].toInt()
        val labelMonth = split[1].toInt() - 1
        val labelYear = split[2].toInt()
        val c = Calendar.getInstance()
        val datePickerDialog =
            DatePickerDialog(
                this, { _, mYear, mMonth, mDay ->
                    binding.tvStartDate.text = String.format("%02d/%02d/%04d", mDay, mMonth + 1, mYear)
                    // Kotlin's indexed set maps to Calendar.set with year, month, day, hour,
                    // minute and second, fixing the start at 00:00:00 of the picked day;
                    // milliseconds stay as they were when c was created.
                    c[mYear, mMonth, mDay, 0, 0] = 0
                    startDate = c.timeInMillis
                }, year, month, day
            )
        // Days after today cannot be picked as a start.
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.datePicker.init(labelYear, labelMonth, dayOfMonth, null)
        datePickerDialog.show()
    }

    /**
     * Opens a picker on the day shown in the end label and stores the last second of the picked
     * day as endDate.
     */
    private fun showEndDatePicker() {
        val split = binding.tvEndDate.text.split("/").toTypedArray()
        val dayOfMonth = split[0].toInt()
        val month = split[1].toInt() - 1
        val year = split[2].toInt()
        val c = Calendar.getInstance()
        val datePickerDialog =
            DatePickerDialog(
                this, { _, mYear, mMonth, mDay ->
                    binding.tvEndDate.text = String.format("%02d/%02d/%04d", mDay, mMonth + 1, mYear)
                    // 23:59:59 makes the range include transactions from the whole picked end day.
                    c[mYear, mMonth, mDay, 23, 59] = 59
                    endDate = c.timeInMillis
                }, c
                    .get(Calendar.YEAR),
                c.get(Calendar.MONTH) - 1,
                c.get(Calendar.DATE)
            )
        // In both branches the picker offers no day earlier than the current start bound, so an
        // end cannot be picked before startDate.
        if (Date().time == startDate) {
            datePickerDialog.datePicker.minDate = Date().time
        } else {
            datePickerDialog.datePicker.minDate = startDate
        }
        // The end cannot be picked later than the current moment.
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        datePickerDialog.datePicker.init(year, month, dayOfMonth, null)
        datePickerDialog.show()
    }

    /**
     * Ticks every category when select-all is off and unticks every one when it is on, then
     * redraws the whole list.
     */
    private fun toggleAllCategories() {
        // Clearing first means ticking all never adds a row twice, and unticking all leaves the
        // list empty to match the flags.
        selectedCategories.clear()
        if (!categoryAllSelected) {
            categoryAllSelected = true
            binding.tvSelectAllCategory.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.icChecked, 0, 0, 0)
            for (category in categoryList) {
                category.icClick = true
                selectedCategories.add(category)
            }
        } else {
            categoryAllSelected = false
            binding.tvSelectAllCategory.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.icUnchecked, 0, 0, 0)
            for (category in categoryList) {
                category.icClick = false
            }
        }
        categoryAdapter.updateItems(categoryList, true)
    }

    /**
     * Payment mode counterpart of toggleAllCategories, keeping selectedPaymentModes, the isClick
     * flags and the select-all icon consistent before redrawing.
     */
    private fun toggleAllPaymentModes() {
        selectedPaymentModes.clear()
        if (!paymentModeAllSelected) {
            paymentModeAllSelected = true
            binding.tvSelectAllPaymentMode.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.icChecked, 0, 0, 0)
            for (paymentMode in paymentModeList) {
                paymentMode.isClick = true
                selectedPaymentModes.add(paymentMode)
            }
        } else {
            paymentModeAllSelected = false
            binding.tvSelectAllPaymentMode.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.icUnchecked, 0, 0, 0)
            for (paymentModeTable in paymentModeList) {
                paymentModeTable.isClick = false
            }
        }
        paymentModeAdapter.updatePaymentModes(paymentModeList, true)
    }
}
