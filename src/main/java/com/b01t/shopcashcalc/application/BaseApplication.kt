/*
 * Process-wide setup: it keeps a static reference to itself, initializes AppPref, the window
 * dimensions and the Mobile Ads SDK, and observes the whole-process lifecycle. When every activity
 * has stopped, ON_STOP arrives, and BaseActivity is flagged as stopped only while
 * ActivityHelper.shouldShowAds() is true.
 */
package com.b01t.shopcashcalc.application

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.b01t.shopcashcalc.activities.BaseActivity
import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions
import com.google.android.gms.ads.MobileAds
import java.util.Date
import java.util.Random
import app.util.ActivityHelper

class BaseApplication: MultiDexApplication(), LifecycleEventObserver {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: BaseApplication
    }

    /**
     * Uses current epoch seconds modulo Int.MAX_VALUE. For example, 1,700,000,000,000 ms gives
     * 1,700,000,000, which is below Int.MAX_VALUE and so unchanged. The fallback returns 10 to
     * 9008.
     */
    fun generateId(): Int {
        return try {
            (Date().time / 1000L % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            Random().nextInt(8999) + 10
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                if (ActivityHelper.shouldShowAds()) {
                    BaseActivity.setAppStopped(true)
                }
            }

            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Set first so the other setup calls and any later code can reach the instance.
        instance = this

        MultiDex.install(this)
        AppPref.initialize(this)

        setBaseWindowDimensions(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        MobileAds.initialize(this) { }

    }

}
