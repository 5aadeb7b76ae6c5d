/*
 * Tests first-launch setup: the SIM country ISO is set on the shadowed TelephonyManager, the
 * splash or main screen is launched, and the test waits until a selected currency is written to
 * AppPref under "selectedCurrencyPos". For "in" the stored JSON must parse to a CurrencyModel for
 * India, and the default categories and payment modes must equal the resource arrays in order. For
 * "rs" the key must hold an empty string and the currency label must be empty.
 */
package com.b01t.shopcashcalc

import android.telephony.TelephonyManager
import android.widget.TextView
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.activities.SplashActivity
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.common.module.storage.AppPref
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    @get:Rule val rule = AppRule()

    /** The currency list is built off the main thread and then handed back to it. */
    private fun awaitCurrency() = repeat(100) {
        // Polls at most 100 times at 20 ms plus an idle each, about two seconds. It never fails by
        // itself, so a key that never appears shows up as a failing assertion afterwards; once the
        // key exists, the remaining passes do nothing.
        if (!AppPref.instance.sharedPreferences.contains("selectedCurrencyPos")) Thread.sleep(20).also { rule.idle() }
    }

    private fun setSimCountry(iso: String) =
        shadowOf(rule.app.getSystemService(TelephonyManager::class.java)).setSimCountryIso(iso)

    @Test
    fun firstLaunchSeedsCategoriesModesAndTheCountrysCurrency() {
        setSimCountry("in")
        val splash = rule.launch(SplashActivity::class.java).get()
        // The splash screen goes on to the main screen, and only then is the currency label there
        // checked.
        val main = rule.next(splash, MainActivity::class.java).get()
        awaitCurrency()
        assertEquals(rule.app.resources.getStringArray(R.array.default_category).toList(), rule.dao.getCategories().map { it.categoryName })
        assertEquals(rule.app.resources.getStringArray(R.array.default_payment_mode).toList(), rule.dao.getPaymentMode().map { it.paymentModeName })
        // The stored value is JSON, so it is parsed with Gson before its country name is compared.
        val currency = Gson().fromJson(AppPref.instance.getValue("selectedCurrencyPos", ""), CurrencyModel::class.java)
        assertEquals("India", currency.countryName)
        assertEquals("₹ INR", main.findViewById<TextView>(R.id.currencySymbolText).text.toString())
    }

    @Test
    fun countryMissingFromTheCurrencyListLeavesTheCurrencyUnchosen() {
        setSimCountry("rs")
        val main = rule.launch(MainActivity::class.java).get()
        awaitCurrency()
        // The default "-" separates a missing key from a stored empty string; the test requires
        // the key to exist and to be empty.
        assertEquals("", AppPref.instance.getValue("selectedCurrencyPos", "-"))
        assertEquals("", main.findViewById<TextView>(R.id.currencySymbolText).text.toString())
    }
}
