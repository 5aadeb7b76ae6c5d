package com.b01t.shopcashcalc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.b01t.shopcashcalc.application.BaseApplication
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDao
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts each test on a fresh app: the start-up provider that Android creates with the process
 * (WorkManager, the process lifecycle), and an empty database (its instance outlives a test).
 */
class AppRule : ExternalResource() {
    lateinit var app: BaseApplication
    lateinit var dao: UserTransactionDao

    override fun before() {
        app = RuntimeEnvironment.getApplication() as BaseApplication
        // WorkManager and the start-up library keep their instances in statics, which outlive the
        // test's application.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val database = UserTransactionDatabase.getDataBase(app)
        database.clearAllTables()
        dao = database.userTransactionDao()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    /** The screen the given one started last, created and shown. */
    fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        val started = shadowOf(from).nextStartedActivity
        check(started.component?.className == type.name) { "started ${started.component}" }
        return launch(type, started)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
