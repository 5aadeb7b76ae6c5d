package app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.common.module.storage.AppPref

/**
 * The screens' ad slots. Ads come from the Google Mobile Ads stand-in, which serves none, so a
 * banner slot is hidden and an interstitial is never ready.
 */
object ActivityHelper {
    /**
     * False once the ad-free purchase has been made.
     */
    fun shouldShowAds(): Boolean = !AppPref.instance.getValue("REMOVE_ADS_KEY", false)

    fun loadBannerAd(activity: Activity, container: ViewGroup) {
        container.visibility = View.GONE
    }

    fun loadInterstitialAd(activity: Activity) {
    }
}
