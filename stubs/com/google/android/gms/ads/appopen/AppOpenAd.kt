// Stand-in for Google Mobile Ads' AppOpenAd: there is no ad service here, so load never delivers an
// ad and AppOpenAdManager keeps running without one.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAd private constructor() {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Never reached: load creates no AppOpenAd. */
    fun show(activity: Activity) {}

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(appOpenAd: AppOpenAd) {}
    }

    companion object {
        /** Loads no ad: the callback is never called. */
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: AppOpenAdLoadCallback) {}
    }
}
