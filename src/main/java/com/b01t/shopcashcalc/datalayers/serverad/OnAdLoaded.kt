package com.b01t.shopcashcalc.datalayers.serverad

/**
 * Told by BaseActivity.loadAd whether an ad was loaded.
 */
interface OnAdLoaded {
    fun adLoad(isLoaded: Boolean)
}
