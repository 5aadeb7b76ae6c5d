/*
 * Tests that the drawer's license item opens a screen whose web view loads the bundled license
 * page from assets, and that the page names pdfbox.
 */
package com.b01t.shopcashcalc

import android.view.View
import com.b01t.shopcashcalc.activities.LicenseDetailActivity
import com.b01t.shopcashcalc.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LicenseJobTest {
    @get:Rule val rule = AppRule()

    @Test
    fun drawerLicenseShowsTheLicensePage() {
        val main = rule.launch(MainActivity::class.java).get()
        main.binding.toolbar.menu.performClick()
        main.findViewById<View>(R.id.licenseText).performClick()
        val license = rule.next(main, LicenseDetailActivity::class.java).get()

        assertEquals(license.getString(R.string.licenses), license.binding.tvToolbarTitle.text.toString())
        val url = shadowOf(license.binding.wvAll).lastLoadedUrl
        assertEquals("file:///android_asset/license/license.html", url)
        // The asset path is the loaded URL with the android_asset prefix stripped, so the check
        // reads the same file the web view was given.
        val page = license.assets.open(url.removePrefix("file:///android_asset/")).use { it.readBytes().decodeToString() }
        // The page text is the failure message and is compared in lower case.
        assertTrue(page, "pdfbox" in page.lowercase())
    }
}
