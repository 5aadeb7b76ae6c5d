// Stand-in for Google Mobile Ads' MobileAds, which no registry here serves: there is no ad SDK to
// start, so initialize only reports that it is done.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    fun initialize(context: Context, onInitializationComplete: () -> Unit) {
        onInitializationComplete()
    }
}
