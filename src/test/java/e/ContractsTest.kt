package e

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContractsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun permissionsSynchronousResult() {
        val contract = RequestMultiplePermissions()
        assertEquals(emptyMap<String, Boolean>(), contract.getSynchronousResult(context, arrayOf())!!.value)
        shadowOf(context).grantPermissions(CAMERA)
        assertNull(contract.getSynchronousResult(context, arrayOf(CAMERA, READ_CONTACTS)))
        shadowOf(context).grantPermissions(READ_CONTACTS)
        assertEquals(mapOf(CAMERA to true, READ_CONTACTS to true),
            contract.getSynchronousResult(context, arrayOf(CAMERA, READ_CONTACTS))!!.value)
    }

    @Test
    fun permissionsIntentAndParseResult() {
        val contract = RequestMultiplePermissions()
        val data = contract.createIntent(context, arrayOf(CAMERA, READ_CONTACTS))
        assertEquals(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS, data.action)
        data.putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals(mapOf(CAMERA to true, READ_CONTACTS to false), contract.parseResult(Activity.RESULT_OK, data))
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_CANCELED, data))
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_OK, null))
    }

    @Test
    fun intentSenderIntentAndResult() {
        val sender = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
        val request = IntentSenderRequest.Builder(sender).build()
        val intent = StartIntentSenderForResult().createIntent(context, request)
        assertEquals(StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST, intent.action)
        assertSame(request, intent.getParcelableExtra<IntentSenderRequest>(StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST))
        val data = Intent("done")
        val result = StartIntentSenderForResult().parseResult(Activity.RESULT_OK, data)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertSame(data, result.data)
    }
}
