package e

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat

/**
 * Helper class used to handle requesting multiple permissions.
 */
class b_2: ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    companion object {
        // Builds the intent that asks for the given permissions
        fun a(input: Array<String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun createIntent(context: Context, input: Array<String>): Intent =
        a(input)

    /**
     * Skips the system dialog when no permission is requested or when every one is already
     * granted.
     */
    override fun getSynchronousResult(context: Context,
                                      input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            // An empty request finishes at once with an empty map, and no intent is launched.
            return SynchronousResult(emptyMap())
        }

        input.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PERMISSION_GRANTED) {
                // If even one permission is missing, the whole set is sent to the system request.
                return null
            }
        }

        // All already granted: each requested name maps to true.
        return SynchronousResult(input.associateWith { true })
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or data-less result gives an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            ?: return emptyMap()
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?: return emptyMap()

        // Pairs names with results by index. zip stops at the shorter array, so extra entries are
        // dropped.
        return permissions.asIterable()
            .zip(grantResults.map { it == PERMISSION_GRANTED })
            .toMap()
    }
}
