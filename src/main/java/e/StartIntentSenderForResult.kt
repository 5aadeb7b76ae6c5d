/*
 * Launches an IntentSenderRequest by placing it in an intent under the library's intent-sender
 * action, and hands back the result code and data unchanged as an ActivityResult. No synchronous
 * result is given, so every request is launched.
 */
package e

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST

/**
 * An `ActivityResultContract` used to launch IntentSender-based activities for results.
 */
class StartIntentSenderForResult: ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    companion object {}

    /**
     * IntentSenderRequest is Parcelable, so it travels as an extra under the library's own key.
     */
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent =
        Intent(ACTION_INTENT_SENDER_REQUEST)
            .putExtra(EXTRA_INTENT_SENDER_REQUEST, input)

    /**
     * The result code is not checked, so a cancel reaches the caller as is and must be tested on
     * the returned ActivityResult.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

}
