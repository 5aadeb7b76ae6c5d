package com.b01t.shopcashcalc

import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    @get:Rule val rule = AppRule()

    @Test
    fun firstLaunchSeedsCategoriesAndModes() {
        val splash = rule.launch(SplashActivity::class.java).get()
        rule.next(splash, MainActivity::class.java)
        assertEquals(rule.app.resources.getStringArray(R.array.default_category).toList(), rule.dao.getCategories().map { it.categoryName })
        assertEquals(rule.app.resources.getStringArray(R.array.default_payment_mode).toList(), rule.dao.getPaymentMode().map { it.paymentModeName })
    }
}
