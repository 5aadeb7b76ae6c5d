/*
 * Tests the main screen's tiles, drawer items, exit flow and offline handling. online() sets the
 * capabilities of the active network, adding VALIDATED only when asked. pick() opens the drawer
 * from the toolbar and taps an item, idling one second of main-looper time after each tap. Most
 * tests grant the notification permission before launching, so the screen does not ask for it.
 */
package com.b01t.shopcashcalc

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.b01t.shopcashcalc.activities.CalculatorActivity
import com.b01t.shopcashcalc.activities.CategoryActivity
import com.b01t.shopcashcalc.activities.CurrencyActivity
import com.b01t.shopcashcalc.activities.LicenseDetailActivity
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.activities.ReportActivity
import com.b01t.shopcashcalc.activities.TransactionActivity
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.module.activities.ExitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainJobTest {
    @get:Rule val rule = AppRule()

    /** Online means a validated network, as isInternetAvailable() asks. */
    private fun online(validated: Boolean) {
        val cm = rule.app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        // Without NET_CAPABILITY_VALIDATED the network counts as offline.
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Lets the drawer's slide and posted work run. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Opens the drawer from the toolbar's menu button and taps one of its items. */
    private fun MainActivity.pick(id: Int) {
        binding.toolbar.menu.performClick()
        settle()
        findViewById<View>(id).performClick()
        settle()
    }

    /** The main screen, on an app whose notifications the user allowed before. */
    private fun launchMain(): ActivityController<MainActivity> {
        shadowOf(rule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return rule.launch(MainActivity::class.java)
    }

    private fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun tilesOpenTheirScreens() {
        val main = launchMain().get()
        val tiles = mapOf(
            main.binding.calculator to CalculatorActivity::class.java,
            main.binding.transactions to TransactionActivity::class.java,
            main.binding.categories to CategoryActivity::class.java,
            main.binding.report to ReportActivity::class.java,
        )
        for ((tile, screen) in tiles) {
            tile.performClick()
            // Each tile must start its own activity; the started intents are read in tap order.
            assertEquals(screen.name, main.started().component!!.className)
        }
    }

    @Test
    fun drawerItemsDoTheirJobs() {
        online(true)
        // A store install in the EEA: the purchase and consent items are shown.
        AppPref.instance.setValue("IS_FROM_PLAY_STORE", true)
        AppPref.instance.setValue("EEA_USER", true)
        val main = launchMain().get()
        val store = "market://details?id=" + rule.app.packageName

        main.pick(R.id.inAppLayout)
        // The purchase item opens a platform AlertDialog, and no purchase is recorded.
        assertTrue(ShadowDialog.getLatestDialog() is android.app.AlertDialog)
        assertFalse(AppPref.instance.getValue("REMOVE_ADS_KEY", false))

        main.pick(R.id.rateAppText)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRate).performClick()
        assertEquals(store, main.started().dataString)

        main.pick(R.id.shareAppText)
        // Share goes through a chooser, so the send intent sits inside EXTRA_INTENT and its text
        // must begin with shareMsg.
        val share = main.started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(main.getString(R.string.shareMsg)))

        main.pick(R.id.privacyText)
        val privacy = main.started()
        assertEquals(PrivacyPolicyActivity::class.java.name, privacy.component!!.className)
        assertNotNull(privacy.getStringExtra("url"))

        main.pick(R.id.licenseText)
        assertEquals(LicenseDetailActivity::class.java.name, main.started().component!!.className)

        main.pick(R.id.consentText)
        // Consent uses the androidx AlertDialog, unlike the platform one from the purchase item.
        assertTrue(ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog)

        main.pick(R.id.checkUpdateText)
        assertEquals(store, main.started().dataString)

        main.pick(R.id.closeImage)
        // Closing the drawer shows mainContent again; it is GONE while the drawer is open.
        assertEquals(View.VISIBLE, main.binding.mainContent.visibility)

        main.pick(R.id.currencyText)
        assertEquals(CurrencyActivity::class.java.name, main.started().component!!.className)
    }

    @Test
    fun backOpensTheExitScreenWhoseYesClosesTheApp() {
        val controller = launchMain()
        val main = controller.get()
        // Back starts the exit screen for a result. The test builds that screen from the same
        // intent, taps the button whose text matches, and hands its result code and intent back
        // between pause and resume.
        fun answer(button: String) {
            main.onBackPressed()
            val request = shadowOf(main).nextStartedActivityForResult
            val exit = Robolectric.buildActivity(ExitActivity::class.java, request.intent).setup().get()
            exit.window.decorView.withText(button)!!.performClick()
            controller.pause()
            shadowOf(main).receiveResult(request.intent, shadowOf(exit).resultCode, shadowOf(exit).resultIntent)
            controller.resume()
        }
        answer("No")
        // "No" leaves the app running, while "Yes" must finish the main screen.
        assertFalse(main.isFinishing)
        answer("Yes")
        assertTrue(main.isFinishing)
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; null when none
     * matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun offlineItemsShowTheNoInternetDialog() {
        online(false)
        AppPref.instance.setValue("IS_FROM_PLAY_STORE", true)
        AppPref.instance.setValue("EEA_USER", true)
        val main = launchMain().get()
        for (item in listOf(R.id.privacyText, R.id.consentText, R.id.inAppLayout)) {
            // Clearing dialogs first makes getLatestDialog() return the one from this pick.
            ShadowDialog.reset()
            main.pick(item)
            // Offline, each item shows the dialog holding btnOk and starts no activity.
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk))
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun tileTappedWithTheDrawerOpenOnlyClosesTheDrawer() {
        val main = launchMain().get()
        main.binding.toolbar.menu.performClick()
        settle()
        // Opening the drawer hides mainContent.
        assertEquals(View.GONE, main.binding.mainContent.visibility)
        main.binding.calculator.performClick()
        settle()
        // With the drawer open, a tile tap starts nothing and only closes the drawer.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(View.VISIBLE, main.binding.mainContent.visibility)
    }
}
