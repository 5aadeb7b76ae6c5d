/*
 * Tests the reminder flow and the notification permission request. Launching the main screen
 * enqueues unique work named after NotificationWorkManager. The test waits for its notification
 * and checks its title and the splash intent it opens. Another test checks that the permission is
 * requested on launch until it has been granted.
 */
package com.b01t.shopcashcalc

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkManager
import app.util.splashExtraKey
import com.b01t.shopcashcalc.activities.MainActivity
import com.b01t.shopcashcalc.activities.SplashActivity
import com.b01t.shopcashcalc.notification.workmanager.NotificationWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderJobTest {
    @get:Rule val rule = AppRule()

    @Test
    fun mainScreenSchedulesTheReminderWhoseNotificationOpensTheSplash() {
        rule.launch(MainActivity::class.java)
        // The unique work name is the worker's class name, and single() fails unless exactly one
        // entry exists.
        val work = WorkManager.getInstance(rule.app).getWorkInfosForUniqueWork(NotificationWorkManager::class.java.name).get()
        assertFalse(work.single().state.isFinished)

        // WorkManager runs the queued reminder on its own threads.
        val notifications = shadowOf(rule.app.getSystemService(NotificationManager::class.java))
        // Polls up to 500 × 20 ms, about 10 seconds, until a notification appears.
        repeat(500) { if (notifications.allNotifications.isEmpty()) Thread.sleep(20).also { rule.idle() } }
        val notification = notifications.allNotifications.single()
        assertEquals(rule.app.getString(R.string.reminder_title), notification.extras.getString(Notification.EXTRA_TITLE))
        // The PendingIntent's saved intent shows what a tap on the notification would open.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        // The splashExtraKey flag must be true on that intent.
        assertTrue(open.getBooleanExtra(splashExtraKey, false))
    }

    @Test
    fun mainScreenAsksForTheNotificationPermissionUntilItIsGranted() {
        val asked = rule.launch(MainActivity::class.java).get()
        // Without a grant, launching requests only POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(asked).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(rule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // After the grant, a new launch requests nothing.
        assertNull(shadowOf(rule.launch(MainActivity::class.java).get()).lastRequestedPermission)
    }
}
