/*
 * Runs as WorkManager work and posts one reminder notification on a fixed channel and id, with its
 * title and message from string resources and a splash-screen intent, then reports success.
 */
package com.b01t.shopcashcalc.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.createSplashIntent
import app.util.showNotification
import com.b01t.shopcashcalc.R

/**
 * The periodic reminder MainActivity enqueues: a notification that opens the app.
 */
class NotificationWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        applicationContext.showNotification(
            CHANNEL_ID,
            NOTIFICATION_ID,
            applicationContext.getString(R.string.reminder_title),
            applicationContext.getString(R.string.reminder_message),
            applicationContext.createSplashIntent()
        )
        // Only success is returned here; this method never chooses a retry or failure result.
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "reminder"
        const val NOTIFICATION_ID = 1
    }
}
