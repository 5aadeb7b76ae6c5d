// Stand-in for Google Mobile Ads' AdRequest: a request with nothing in it, since no ad is loaded.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
