// Stand-in for the maker's common module (com.common.module.utils): the display's size in pixels,
// read once at start and used to size dialogs.
package com.common.module.utils

import android.content.Context

var SCREEN_WIDTH: Int = 0
    private set

var SCREEN_HEIGHT: Int = 0
    private set

fun setBaseWindowDimensions(context: Context) {
    val metrics = context.resources.displayMetrics
    SCREEN_WIDTH = metrics.widthPixels
    SCREEN_HEIGHT = metrics.heightPixels
}
