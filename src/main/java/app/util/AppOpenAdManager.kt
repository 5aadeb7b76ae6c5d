package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.b01t.shopcashcalc.application.BaseApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import java.util.Date

/**
 * Shows an app open ad over whichever activity was last started or resumed. It registers itself
 * for activity lifecycle callbacks as soon as it is constructed. The loaded ad and the showing
 * flag live in the companion object, so every instance shares them.
 */
class AppOpenAdManager constructor(private val myApplication: BaseApplication) : Application.ActivityLifecycleCallbacks {


    /**
     * An ad older than this many hours counts as unavailable and is reloaded. For example, 4 hours
     * is 4 * 3,600,000 = 14,400,000 ms.
     */
    private var EXPIRATION_HOURS = 4L

    /**
     * Stays 0 until the first load. The ad is still null then, so the expiry check is never
     * reached.
     */
    private var loadTime: Long = 0

    // Track the current Activity.
    private var currentActivity: Activity? = null

    init {
        //Register with the application so we'll get the activities.
        this.myApplication.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Does nothing unless all three flags are true. It also skips the request while a fresh ad is
     * already held, so at most one ad is kept.
     */
    fun loadAd(showAds: Boolean, isConsentObtained: Boolean, isNetworkAvailable: Boolean) {
        // Load an ad
        if (showAds && isConsentObtained && isNetworkAvailable) {
            // Have unused ad, no need to fetch another.
            if (isAdAvailable()) {
                return
            }
            val loadCallback: AppOpenAdLoadCallback = object : AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param appOpenAd the loaded app open ad.
                 */
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    // Stored in the companion object, so any instance can show it.
                    AppOpenAdManager.appOpenAd = appOpenAd

                    // Load timestamp read by wasLoadTimeLessThan() to expire the ad.
                    loadTime = Date().time;
                }
            }
            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                myApplication,
                "ca-app-pub-0000000000000000/0000000000",
                request,
                loadCallback)
        }
    }

    /**
     * Shows the held ad only when all three flags are true. Otherwise, or while an ad is on
     * screen, it falls through to loading.
     */
    fun showAdIfAvailable(showAds: Boolean, isConsentObtained: Boolean, isNetworkAvailable: Boolean) {
        if (showAds && isConsentObtained && isNetworkAvailable) {
            // If an ad is already being displayed or no fresh ad is available, load the ad instead.
            if (isShowingAd || !isAdAvailable()) {
                loadAd(showAds, isConsentObtained, isNetworkAvailable)
                return
            }
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        // Preloads the next ad, using the flags captured when this show was
                        // requested.
                        loadAd(showAds, isConsentObtained, isNetworkAvailable)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show. The ad is dropped, so
                        // the next show request loads a new one.
                        appOpenAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isShowingAd = true
                    }
                }
            // With no tracked activity nothing is shown, and the ad stays held for a later call.
            if (currentActivity != null && appOpenAd != null) {
                appOpenAd!!.show(currentActivity!!)
            }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        }
    }

    /**
     * True only when an ad is held and it was loaded less than EXPIRATION_HOURS ago.
     */
    private fun isAdAvailable(): Boolean {
        return if (appOpenAd != null) {
            wasLoadTimeLessThan(EXPIRATION_HOURS);
        } else false
    }

    /**
     * The comparison is strict. An ad loaded 3 h 59 min ago passes, and one loaded exactly 4 h ago
     * does not.
     */
    private fun wasLoadTimeLessThan(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime;
        val numMilliSecondsPerHour: Long = 3600000;
        return (dateDifference < numMilliSecondsPerHour * numHours);
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Both started and resumed update the target, so the ad goes to the foreground activity.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // no need to do
    }

    override fun onActivityPaused(activity: Activity) {
        // no need to do
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // no need to do
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the tracked activity is destroyed. No ad shows until another activity
        // starts or resumes.
        if (currentActivity == activity) currentActivity = null
    }

    companion object {

        private var appOpenAd: AppOpenAd? = null
        private var isShowingAd = false

        private var instance: AppOpenAdManager? = null

        /**
         * Creates the instance on the first call only. Later calls return it and ignore the
         * argument.
         */
        fun getInstance(baseApplication: BaseApplication): AppOpenAdManager? {
            if (instance == null) {
                instance = AppOpenAdManager(baseApplication)
            }
            return instance
        }
    }
}
