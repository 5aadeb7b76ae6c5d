// Stand-in for the maker's module (com.module.utils.showDialogBuyAdFree), a billing service that
// can't be had here: it answers unpaid, telling the user that the ad-free purchase is unavailable.
// No purchase is made, so onBuy is never called and ads are never removed.
package com.module.utils

import android.app.Activity
import android.app.AlertDialog

fun showDialogBuyAdFree(activity: Activity, onBuy: () -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle("Remove ads")
        .setMessage("Purchases are not available in this build, so ads stay on.")
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
