/*
 * Tests picking a currency, starting from the drawer of the main screen. openCurrencies() opens
 * the drawer, taps its currency item, brings up the started CurrencyActivity and polls until the
 * search field shows, which marks a loaded list. tapRow() binds and clicks one row and returns the
 * country shown on it. The pick is read back as JSON from AppPref and compared with the screen
 * header and the drawer label.
 */
package com.b01t.shopcashcalc

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.adapter.CurrencyAdapter
import com.b01t.shopcashcalc.activities.CurrencyActivity
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.common.module.storage.AppPref
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CurrencyJobTest {
    @get:Rule val rule = AppRule()

    /**
     * The pick is stored under "selectedCurrencyPos" as Gson JSON of a CurrencyModel, and the
     * tests compare its fields with what the screens show.
     */
    private fun stored(): CurrencyModel =
        Gson().fromJson(AppPref.instance.getValue("selectedCurrencyPos", ""), CurrencyModel::class.java)

    private fun launchMain(): ActivityController<MainActivity> {
        // Granting the permission first keeps the main screen from asking for it at launch.
        shadowOf(rule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return rule.launch(MainActivity::class.java)
    }

    /** The currency screen as the drawer opens it, once its list has loaded. */
    private fun openCurrencies(main: MainActivity): CurrencyActivity {
        main.binding.toolbar.menu.performClick()
        // One second of main-looper time lets the drawer finish opening before its item is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.currencyText).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = rule.next(main, CurrencyActivity::class.java).get()
        // The list is built off the main thread and then handed back to it.
        repeat(100) {
            // The search field becomes visible once the list has loaded. Polling is up to 100 × 20
            // ms, about 2 seconds.
            if (screen.binding.edtSearch.visibility == View.VISIBLE) return screen
            Thread.sleep(20)
            rule.idle()
        }
        error("the currency list never loaded")
    }

    /** Taps the row at position, as the user sees it, and returns the country it showed. */
    private fun CurrencyActivity.tapRow(position: Int): String {
        val adapter = binding.rvCurrencies.adapter as CurrencyAdapter
        // A throwaway FrameLayout is the parent for inflation; the holder is never attached.
        val holder = adapter.onCreateViewHolder(FrameLayout(this), 0)
        adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
        return holder.itemView.findViewById<TextView>(R.id.txtCountryName).text.toString()
    }

    @Test
    fun searchedPickIsStoredAndShownInTheDrawer() {
        val controller = launchMain()
        val currencies = openCurrencies(controller.get())
        currencies.binding.edtSearch.setText("indi")
        // The query "indi" narrows the list to exactly two rows, and the test picks the second.
        assertEquals(2, currencies.binding.rvCurrencies.adapter!!.itemCount)
        val country = currencies.tapRow(1)

        assertEquals(country, currencies.binding.tvCountryName.text.toString())
        assertEquals(country, stored().countryName)
        // Pausing and resuming the main screen makes it show the stored currency. The drawer label
        // is the symbol, a space, then the code.
        controller.pause().resume()
        val label = controller.get().findViewById<TextView>(R.id.currencySymbolText).text.toString()
        assertEquals("${stored().currencySymbol} ${stored().currencyCode}", label)
    }

    @Test
    fun backClearsTheSearchAndPicksIndexTheWholeListAgain() {
        val currencies = openCurrencies(launchMain().get())
        val all = currencies.binding.rvCurrencies.adapter!!.itemCount
        currencies.binding.edtSearch.setText("indi")
        // With a search active, back clears the query and restores the full list; the screen stays
        // open, so row 0 now comes from the unfiltered list.
        currencies.onBackPressed()
        assertEquals(all, currencies.binding.rvCurrencies.adapter!!.itemCount)
        assertEquals(currencies.tapRow(0), stored().countryName)
    }
}
