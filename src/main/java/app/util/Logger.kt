package app.util

import android.util.Log

/**
 * Debug logging under the caller's tag.
 */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
