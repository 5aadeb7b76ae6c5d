package com.b01t.shopcashcalc.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.listener.CompletionListener
import app.util.ActivityHelper
import app.util.AppOpenAdManager
import app.util.hideKeyboard
import app.util.isInternetAvailable
import com.b01t.shopcashcalc.R
import com.b01t.shopcashcalc.application.BaseApplication
import com.b01t.shopcashcalc.datalayers.serverad.OnAdLoaded
import com.common.module.storage.AppPref

/**
 * Every screen's base: it inflates the screen's binding, calls the screen's completion listener
 * once onCreate has run, and holds the app-wide ad state (the app open ad shows when the app comes
 * back from the background, unless ads are removed).
 */
abstract class BaseActivity<B : ViewBinding>(private val inflate: (LayoutInflater) -> B) : AppCompatActivity() {

    lateinit var binding: B

    /**
     * The screen's completion callback, or null when it has nothing to do after onCreate.
     */
    abstract fun getCompleteCallback(): CompletionListener?

    val progress by lazy { Progress() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAppActive = true
        binding = inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        getCompleteCallback()?.onComplete()
    }

    override fun onResume() {
        super.onResume()
        // The exit screen made the app inactive: every screen left closes.
        if (!isAppActive) {
            finishAffinity()
            return
        }
        if (isAppStopped) {
            isAppStopped = false
            appOpenAdManager().showAdIfAvailable(ActivityHelper.shouldShowAds(), isConsentObtained(), isInternetAvailable())
        }
    }

    private fun appOpenAdManager() = AppOpenAdManager.getInstance(application as BaseApplication)!!

    /**
     * Consent is asked of EEA users only.
     */
    private fun isConsentObtained(): Boolean = !AppPref.instance.getValue("EEA_USER", false)

    /**
     * Loads the app open ad for later and tells the listener whether an ad is ready now.
     */
    fun loadAd(listener: OnAdLoaded) {
        appOpenAdManager().loadAd(ActivityHelper.shouldShowAds(), isConsentObtained(), isInternetAvailable())
        listener.adLoad(false)
    }

    fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Opens a screen, closing the screens above an earlier copy of it.
     */
    fun startClearActivity(intent: Intent) {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    fun showMessage(message: String, isLong: Boolean) {
        Toast.makeText(this, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    fun beforeBackPressed() {
        hideKeyboard()
    }

    /**
     * The ad consent form is a stand-in here: it says that no form can be loaded.
     */
    fun showConsentDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.consent_title)
            .setMessage(R.string.consent_unavailable)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Billing is a stand-in here: the purchase always ends unpaid, so REMOVE_ADS_KEY stays unset.
     */
    fun startPurchase() {
        showMessage(getString(R.string.purchase_unavailable), true)
    }

    /**
     * A modal spinner over the screen.
     */
    inner class Progress {
        private var dialog: Dialog? = null

        fun setLoading(isLoading: Boolean) {
            if (isLoading) {
                if (dialog == null) {
                    dialog = Dialog(this@BaseActivity).apply {
                        setContentView(ProgressBar(this@BaseActivity))
                        setCancelable(false)
                    }
                }
                dialog?.show()
            } else {
                dialog?.dismiss()
            }
        }
    }

    companion object {
        private var isAppStopped = false
        private var isAppActive = true

        fun setAppStopped(stopped: Boolean) {
            isAppStopped = stopped
        }

        fun setAppActive(active: Boolean) {
            isAppActive = active
        }
    }
}
