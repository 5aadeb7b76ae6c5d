/*
 * Drives the home screen, where a sliding left drawer wraps the main content and one click handler
 * routes toolbar, tile and drawer taps to other screens, dialogs or purchase flows. init, run from
 * onCreate, seeds default categories and payment modes once, builds the drawer and finds its
 * views, wires listeners, schedules a periodic notification job and starts ad loading, whose
 * results come back through adLoad and onComplete. The drawer's drag callbacks and
 * closeMenuAndShowToolbar hide or show the main content, menu button and banner together. onResume
 * re-reads stored preferences to refresh the currency label and to hide the ad, consent and
 * purchase entries.
 */
package com.b01t.shopcashcalc.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.b01t.shopcashcalc.R
import com.b01t.shopcashcalc.databinding.ActivityMainBinding
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.b01t.shopcashcalc.datalayers.serverad.OnAdLoaded
import com.b01t.shopcashcalc.notification.workmanager.NotificationWorkManager
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.google.gson.Gson
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import app.util.showRateDialog
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.callback.DragStateListener
import app.listener.CompletionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ActivityHelper
import app.util.checkForUpdate
import app.util.getCurrencyList
import app.util.getDeviceCountryName
import app.util.hasPermissions
import app.util.hideKeyboard
import app.util.isInternetAvailable
import app.util.requestPermissions
import app.util.shareApp
import app.util.showNoInternetDialog
import app.util.showPurchasePendingDialog
import java.util.concurrent.TimeUnit

/**
 * The activity registers itself as the CompletionListener, the ad callback, the click listener for
 * every tappable view and the drawer's drag listener.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate), CompletionListener,
    OnAdLoaded, View.OnClickListener, DragStateListener {

    private lateinit var slidingRoot: SlidingRootNav
    /**
     * Set from the launch intent's comeFromDemo extra. When true, adLoad never redirects to
     * DemoActivity.
     */
    private var cameFromDemo: Boolean = false

    /**
     * The drawer views are assigned in setUpSlidingMenu from the injected menu layout, so nothing
     * may touch them before init has run that step.
     */
    private lateinit var clInApp: ConstraintLayout
    private lateinit var tvRateApp: AppCompatTextView
    private lateinit var tvShareApp: AppCompatTextView
    private lateinit var tvPrivacy: AppCompatTextView
    private lateinit var tvLicense: AppCompatTextView
    private lateinit var tvConsent: AppCompatTextView
    private lateinit var tvCheckUpdate: AppCompatTextView
    private lateinit var ivClose: AppCompatImageView
    private lateinit var tvCurrency: AppCompatTextView
    private lateinit var tvCurrencySymbolWithCountryCode: AppCompatTextView

    /**
     * This permission is requested only on API 33 and above, in requestNotificationPermission.
     */
    private val permissions = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * Opened in init before seedDefaultData, which inserts through it straight away.
     */
    private lateinit var dataBase: UserTransactionDatabase

    // Seeds default categories and payment modes on first launch
    private fun seedDefaultData() {
        // The flag is set before any insert, so seeding runs at most once for a given stored
        // preference.
        val isAdded: Boolean = AppPref.instance.getValue("IS_DEFAULT_CATEGORY_ADD", false)
        if (!isAdded) {
            AppPref.instance.setValue("IS_DEFAULT_CATEGORY_ADD", true)
            val defaultCategory = resources.getStringArray(R.array.default_category)
            for (index in defaultCategory.indices) {
                // categoryIcon follows the resource array order, so the first default category gets 0.
                dataBase.userTransactionDao().insertCategory(CategoryTable(categoryName = defaultCategory[index], categoryIcon = index))
            }

            val defaultMode = resources.getStringArray(R.array.default_payment_mode)
            for (mode in defaultMode) {
                dataBase.userTransactionDao().insertMode(PaymentModeTable(paymentModeName = mode))
            }

            // Read on the main thread before the coroutine starts. A null country leaves both the
            // preference and the label untouched.
            val country: String? = getDeviceCountryName(this)

            // The currency list is built on the IO dispatcher, and the match is applied on Main
            // because it writes to a view.
            CoroutineScope(Dispatchers.IO).launch {
                val currencyList = getCurrencyList()
                withContext(Dispatchers.Main) {
                    if (country != null) {
                        // Both sides are lowercased, so a device country of "france" matches an
                        // entry named "France". When several entries share a name, firstOrNull
                        // takes the first.
                        val item: CurrencyModel? = currencyList.firstOrNull {
                            it.countryName.lowercase() == country.lowercase()
                        }
                        val json = Gson().toJson(item)
                        if (item != null) {
                            // The coroutine can finish after onResume has already read an empty
                            // preference, so the label is set here as well.
                            tvCurrencySymbolWithCountryCode.text = "${item.currencySymbol} ${item.currencyCode}"
                            AppPref.instance.setValue("selectedCurrencyPos", json)
                        } else {
                            // An empty string marks "no match"; the label stays blank, and onResume
                            // skips empty values and does not try to parse them.
                            AppPref.instance.setValue("selectedCurrencyPos", "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to startInitialFlow, which passes this activity to loadAd as its OnAdLoaded
     * callback.
     */
    private fun refreshState() {
        startInitialFlow()
    }

    /**
     * Undoes what onDragEnd hides when the drawer opens. The banner comes back only while the
     * remove-ads button is visible, so it stays hidden once ads have been removed.
     */
    private fun closeMenuAndShowToolbar() {
        slidingRoot.closeMenu()
        if (binding.toolbar.removeAds.visibility == View.VISIBLE) {
            binding.bannerAd.adContainer.visibility = View.VISIBLE
        }
        binding.toolbar.menu.visibility = View.VISIBLE
        binding.mainContent.visibility = View.VISIBLE
    }

    private fun openCalculator() {
        startClearActivity(
            Intent(this, CalculatorActivity::class.java)
        )
    }

    private fun openCategories() {
        startClearActivity(
            Intent(this, CategoryActivity::class.java)
        )
    }

    /**
     * The 500 ms delay gives the drawer, which closeMenuAndShowToolbar has just closed, time to
     * settle before the currency screen opens.
     */
    private fun openCurrencyDelayed() {
        Handler().postDelayed({
            startClearActivity(
                Intent(this, CurrencyActivity::class.java)
            )
        }, 500)
    }

    private fun openLicense() {
        startClearActivity(
            Intent(this, LicenseDetailActivity::class.java)
        )
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(
            this, PrivacyPolicyActivity::class.java
        )
        intent.putExtra("url", "http://consent.example:8081/consent/policy/default")
        // Opened with plain startActivity, unlike the screens started through startClearActivity.
        startActivity(intent)
    }

    private fun openReport() {
        startClearActivity(
            Intent(this, ReportActivity::class.java)
        )
    }

    private fun toggleMenu() {
        if (slidingRoot.isMenuOpened) {
            slidingRoot.closeMenu()
        } else {
            // The keyboard is hidden before the drawer opens so it does not cover the menu.
            hideKeyboard()
            slidingRoot.openMenu()
        }
    }

    private fun openTransactions() {
        startClearActivity(
            Intent(this, TransactionActivity::class.java)
        )
    }

    /**
     * Every tile, toolbar button and drawer item shares the single onClick, which tells them apart
     * by view reference.
     */
    private fun setUpClickListeners() {
        binding.toolbar.rateApp.setOnClickListener(this)
        binding.toolbar.menu.setOnClickListener(this)
        binding.toolbar.removeAds.setOnClickListener(this)
        binding.calculator.setOnClickListener(this)
        binding.transactions.setOnClickListener(this)
        binding.categories.setOnClickListener(this)
        binding.report.setOnClickListener(this)
        clInApp.setOnClickListener(this)
        tvRateApp.setOnClickListener(this)
        tvShareApp.setOnClickListener(this)
        tvPrivacy.setOnClickListener(this)
        tvLicense.setOnClickListener(this)
        tvConsent.setOnClickListener(this)
        tvCheckUpdate.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        tvCurrency.setOnClickListener(this)
    }

    private fun handleConsentClick() {
        val isInternetAvail = isInternetAvailable()
        if (isInternetAvail) {
            val isRemove: Boolean = AppPref.instance.getValue("REMOVE_ADS_KEY", false)
            // When ads were removed, the consent entry hides itself instead of opening the dialog.
            // Without a connection, only the no-internet dialog appears.
            if (!isRemove) {
                showConsentDialog()
            } else {
                tvConsent.visibility = View.GONE
            }
        } else {
            showNoInternetDialog()
        }
    }

    private fun showBuyAdFreeDialog() {
        val isInternetAvail = isInternetAvailable()
        if (isInternetAvail) {
            // startPurchase is passed as the dialog's callback rather than being run here.
            showDialogBuyAdFree(this) {
                startPurchase()
            }
        } else {
            showNoInternetDialog()
        }
    }

    private fun openPrivacyPolicyChecked() {
        val isInternetAvail = isInternetAvailable()
        if (isInternetAvail) {
            openPrivacyPolicy()
        } else {
            showNoInternetDialog()
        }
    }

    private fun showRateAppDialog() {
        showRateDialog()
    }

    private fun startInitialFlow() {
        loadAd(this)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS became a runtime permission in API 33, so nothing is requested on
        // earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(permissions)) {
                requestPermissions(permissions, 1234)
            }
        }
    }

    private fun setUpSlidingMenu() {
        // inject wraps the activity content in the sliding layout, so the menu views exist only
        // after this call. Content stays clickable while the menu is open, which is why the tile
        // branches in onClick also check isMenuClosed.
        slidingRoot = SlidingRootNavBuilder(this)
            .withMenuLayout(R.layout.menu_left_drawer)
            .withContentClickableWhenMenuOpened(true)
            .addDragStateListener(this)
            .withMenuOpened(false)
            .inject()

        clInApp = slidingRoot.layout.findViewById(R.id.inAppLayout)
        tvRateApp = slidingRoot.layout.findViewById(R.id.rateAppText)
        tvShareApp = slidingRoot.layout.findViewById(R.id.shareAppText)
        tvPrivacy = slidingRoot.layout.findViewById(R.id.privacyText)
        tvLicense = slidingRoot.layout.findViewById(R.id.licenseText)
        tvConsent = slidingRoot.layout.findViewById(R.id.consentText)
        tvCheckUpdate = slidingRoot.layout.findViewById(R.id.checkUpdateText)
        ivClose = slidingRoot.layout.findViewById(R.id.closeImage)
        tvCurrency = slidingRoot.layout.findViewById(R.id.currencyText)
        tvCurrencySymbolWithCountryCode = slidingRoot.layout.findViewById(R.id.currencySymbolText)
    }

    private fun checkPendingPurchase() {
        // Called from init and again from onComplete.
        val isPending: Boolean = AppPref.instance.getValue("IS_PURCHASE_PENDING", false)
        if (isPending) {
            showPurchasePendingDialog()
        }
    }

    /**
     * The launcher is registered as a property initializer so that it exists before the activity
     * starts. An EXIT_RESULT_CODE result marks the app inactive through
     * BaseActivity.setAppActive(false).
     */
    private val exitLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> if (result.resultCode == ExitActivity.EXIT_RESULT_CODE) BaseActivity.setAppActive(false) }

    //for back press
    override fun onBackPressed() {
        // The first back press only closes an open drawer. The exit screen opens on a back press
        // while the drawer is closed.
        if (slidingRoot.isMenuOpened) {
            slidingRoot.closeMenu()
        } else {
            val exitIntent = Intent(this, ExitActivity::class.java)
            exitLauncher.launch(exitIntent)
        }
    }

    private fun scheduleNotificationWork() {
        // The class name serves as both tag and unique work name. With KEEP, running init again on
        // every creation leaves an already scheduled 6-hour job as it is instead of replacing it.
        val tag = NotificationWorkManager::class.java.name
        val workRequest = PeriodicWorkRequest.Builder(
            NotificationWorkManager::class.java,
            6, TimeUnit.HOURS
        ).addTag(tag).build()

        WorkManager.getInstance(applicationContext)
            .enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Order matters here: the database must exist before seeding, and listeners need the drawer
     * views that setUpSlidingMenu finds. The seeding coroutine's Main-thread label write can only
     * run after init returns, and by then the label has been assigned.
     */
    private fun init() {
        cameFromDemo = intent.hasExtra("comeFromDemo")
        dataBase = UserTransactionDatabase.getDataBase(this)
        seedDefaultData()
        setUpSlidingMenu()
        setUpClickListeners()
        setUpToolbar()
        scheduleNotificationWork()
        refreshState()
        checkPendingPurchase()
        requestNotificationPermission()
    }

    private fun setUpToolbar() {
        // Sets the starting visibility only. onResume and onComplete may hide removeAds again
        // afterwards.
        binding.toolbar.removeAds.visibility = View.VISIBLE
        binding.toolbar.back.visibility = View.GONE
        binding.toolbar.menu.visibility = View.VISIBLE
        binding.mainContent.visibility = View.VISIBLE
        binding.toolbar.rateApp.visibility = View.VISIBLE
    }

    override fun adLoad(isLoaded: Boolean) {
        // isLoaded is not consulted. The redirect depends only on cameFromDemo and the
        // isStatusChanged preference, and finish removes this screen so back does not return to
        // it.
        if (!cameFromDemo) {
            val isStatusChanged: Boolean = AppPref.instance.getValue("isStatusChanged", false)
            if (isStatusChanged) {
                startActivity(
                    Intent(
                        this, DemoActivity::class.java
                    )
                )
                finish()
            }
        }
    }

    override fun getCompleteCallback(): CompletionListener {
        // Hands out this activity as the CompletionListener, so its onComplete is the callback
        // that gets invoked.
        return this
    }

    override fun onClick(p0: View?) {
        // Every click first asks the drawer to close, including clicks on drawer items.
        slidingRoot.closeMenu()
        if (p0 == binding.toolbar.removeAds) {
            showBuyAdFreeDialog()
        } else if (p0 == binding.toolbar.rateApp) {
            showRateAppDialog()
        } else if (p0 == binding.toolbar.menu) {
            toggleMenu()
        } else if (p0 == binding.transactions) {
            if (slidingRoot.isMenuClosed) {
                openTransactions()
            }
        } else if (p0 == binding.categories) {
            if (slidingRoot.isMenuClosed) {
                openCategories()
            }
        } else if (p0 == binding.report) {
            if (slidingRoot.isMenuClosed) {
                openReport()
            }
        } else if (p0 == binding.calculator) {
            if (slidingRoot.isMenuClosed) {
                openCalculator()
            }
        } else if (p0 == ivClose) {
            closeMenuAndShowToolbar()
        } else if (p0 == tvCurrency) {
            closeMenuAndShowToolbar()
            openCurrencyDelayed()
        } else if (p0 == clInApp) {
            showBuyAdFreeDialog()
        } else if (p0 == tvRateApp) {
            showRateDialog()
        } else if (p0 == tvShareApp) {
            val link: String = getString(R.string.shareMsg)
            shareApp(link)
        } else if (p0 == tvPrivacy) {
            openPrivacyPolicyChecked()
        } else if (p0 == tvLicense) {
            openLicense()
        } else if (p0 == tvConsent) {
            handleConsentClick()
        } else if (p0 == tvCheckUpdate) {
            checkForUpdate()
        }
    }

    override fun onComplete() {
        // When ads are not shown, the consent entry is hidden along with the banner. A remove-ads
        // purchase additionally hides the toolbar button and the in-app entry.
        if (ActivityHelper.shouldShowAds()) {
            ActivityHelper.loadBannerAd(this, binding.bannerAd.adContainer)
        } else {
            binding.bannerAd.adContainer.visibility = View.GONE
            tvConsent.visibility = View.GONE
        }
        val isRemove: Boolean = AppPref.instance.getValue("REMOVE_ADS_KEY", false)
        if (isRemove) {
            binding.toolbar.removeAds.visibility = View.GONE
            tvConsent.visibility = View.GONE
            clInApp.visibility = View.GONE
        }
        val isPending: Boolean = AppPref.instance.getValue("IS_PURCHASE_PENDING", false)
        if (isPending) {
            showPurchasePendingDialog()
        }
        checkPendingPurchase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Runs once a drag settles. An open drawer hides the main content, menu button and banner, and
     * a closed one restores them, with the banner only while removeAds is visible.
     */
    override fun onDragEnd(isMenuOpened: Boolean) {
        if (isMenuOpened) {
            binding.bannerAd.adContainer.visibility = View.GONE
            binding.toolbar.menu.visibility = View.GONE
            binding.mainContent.visibility = View.GONE
        } else {
            if (binding.toolbar.removeAds.visibility == View.VISIBLE) {
                binding.bannerAd.adContainer.visibility = View.VISIBLE
            }
            binding.toolbar.menu.visibility = View.VISIBLE
            binding.mainContent.visibility = View.VISIBLE
        }
    }

    override fun onDragStart() {
        // Unlike onDragEnd, the closed branch here does not restore the menu button. It comes back
        // in onDragEnd or in closeMenuAndShowToolbar.
        if (slidingRoot.isMenuOpened) {
            binding.bannerAd.adContainer.visibility = View.GONE
            binding.toolbar.menu.visibility = View.GONE
            binding.mainContent.visibility = View.GONE
        } else {
            if (binding.toolbar.removeAds.visibility == View.VISIBLE) {
                binding.bannerAd.adContainer.visibility = View.VISIBLE
            }
            binding.mainContent.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        val json: String = AppPref.instance.getValue("selectedCurrencyPos", "")
        // An empty value is both the default before seeding's coroutine finishes and the no-match
        // marker that seedDefaultData writes.
        if (json.isNotEmpty()) {
            val item = Gson().fromJson(json, CurrencyModel::class.java)
            tvCurrencySymbolWithCountryCode.text = "${item?.currencySymbol} ${item?.currencyCode}"
        }

        if (ActivityHelper.shouldShowAds()) {
            ActivityHelper.loadBannerAd(this, binding.bannerAd.adContainer)
        } else {
            binding.bannerAd.adContainer.visibility = View.GONE
        }
        // The three checks that follow are independent and can only hide views: ads removed,
        // IS_FROM_PLAY_STORE false, and, for the consent entry alone, not an EEA user. Nothing in
        // onResume makes these views visible again.
        val isRemove: Boolean = AppPref.instance.getValue("REMOVE_ADS_KEY", false)
        if (isRemove) {
            binding.toolbar.removeAds.visibility = View.GONE
            tvConsent.visibility = View.GONE
            clInApp.visibility = View.GONE
        }

        val isPlayStore: Boolean = AppPref.instance.getValue("IS_FROM_PLAY_STORE", false)
        if (!isPlayStore) {
            binding.toolbar.removeAds.visibility = View.GONE
            tvConsent.visibility = View.GONE
            clInApp.visibility = View.GONE
        }

        val isEeaUser: Boolean = AppPref.instance.getValue("EEA_USER", false)
        if (!isEeaUser) {
            tvConsent.visibility = View.GONE
        }
        // super.onResume runs last, after the views have been updated.
        super.onResume()
    }
}
