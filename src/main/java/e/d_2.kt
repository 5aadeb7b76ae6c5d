package e

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract

/**
 * An `ActivityResultContract` used to launch IntentSender-based activities for results.
 */
class d_2: ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    companion object {}

    /**
     * The request travels as an extra on the intent that launches it.
     */
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent =
        Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)

    /**
     * Passes the result code and data through unchanged, so callers handle cancellation
     * themselves.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

}
