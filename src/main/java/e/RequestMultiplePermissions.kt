/*
 * Asks the system for several runtime permissions at once and returns a map from each permission
 * name to whether it was granted. getSynchronousResult answers without launching when nothing is
 * requested or everything is already granted; otherwise createIntent builds the request and
 * parseResult pairs the returned names with their grant results.
 */
package e

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS
import androidx.core.content.ContextCompat

/**
 * Helper class used to handle requesting multiple permissions.
 */
class RequestMultiplePermissions: ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    companion object {
        // Builds the intent that asks for the given permissions
        fun createIntent(input: Array<String>): Intent =
            Intent(ACTION_REQUEST_PERMISSIONS)
                .putExtra(EXTRA_PERMISSIONS, input)
    }

    override fun createIntent(context: Context, input: Array<String>): Intent =
        createIntent(input)

    override fun getSynchronousResult(context: Context,
                                      input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map and nothing is launched.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        input.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PERMISSION_GRANTED) {
                // A single missing permission makes the result null, which makes the launcher send
                // the whole input through createIntent.
                return null
            }
        }

        // Reached only when every permission is already granted, so each name maps to true.
        return SynchronousResult(input.associateWith { true })
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled request or missing extras give an empty map rather than a map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
            ?: return emptyMap()
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
            ?: return emptyMap()

        // Names and results are paired by index and zip stops at the shorter array; CAMERA and
        // RECORD_AUDIO with GRANTED and DENIED give CAMERA to true and RECORD_AUDIO to false.
        return permissions.asIterable()
            .zip(grantResults.map { it == PERMISSION_GRANTED })
            .toMap()
    }
}
