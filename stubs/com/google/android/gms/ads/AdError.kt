// Stand-in for Google Mobile Ads' AdError: the reason a full-screen ad failed to show.
package com.google.android.gms.ads

class AdError
