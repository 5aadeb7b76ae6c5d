/*
 * Tests that a stored "changeStatus" block, together with the isStatusChanged flag, routes the
 * launch from splash to the main screen, which finishes at once and opens the demo screen.
 * buttonText is split on "##": the part before is the heading and the part after is the install
 * button text. Install opens playStoreUrl, and Continue opens a main screen that stays.
 */
package com.b01t.shopcashcalc

import android.Manifest
import app.util.writeDataFile
import com.b01t.shopcashcalc.activities.DemoActivity
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.activities.SplashActivity
import com.common.module.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DemoJobTest {
    @get:Rule val rule = AppRule()

    @Test
    fun changedStatusShowsTheDemoScreenInPlaceOfTheMainScreen() {
        rule.app.writeDataFile(
            """{"changeStatus":{"appLogo":"","description":"Our new app","buttonText":"Try it##Install",""" +
                """"playStoreUrl":"market://details?id=example.app"}}"""
        )
        // The data file alone is not enough: this flag must also be true for the demo to replace
        // the main screen.
        AppPref.instance.setValue("isStatusChanged", true)
        shadowOf(rule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = rule.launch(SplashActivity::class.java).get()
        val main = rule.next(splash, MainActivity::class.java).get()
        // The main screen finishes itself as soon as it starts the demo screen.
        assertTrue(main.isFinishing)

        val demo = rule.next(main, DemoActivity::class.java).get()
        assertEquals("Our new app", demo.binding.tvDescription.text.toString())
        assertEquals("Try it", demo.binding.tvHeading.text.toString())
        assertEquals("Install", demo.binding.btnInstall.text.toString())
        demo.binding.btnInstall.performClick()
        assertEquals("market://details?id=example.app", shadowOf(demo).nextStartedActivity.dataString)

        // Continue opens the main screen, which now stays.
        demo.binding.btnContinue.performClick()
        // Continue starts a second main screen, and this one must not finish.
        assertFalse(rule.next(demo, MainActivity::class.java).get().isFinishing)
    }
}
