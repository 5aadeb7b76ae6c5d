/*
 * Shows a single rationale dialog for runtime permissions and checks which permissions in a list
 * are granted. The dialog is kept in the file-level currentDialog so that dismissPermissionDialog
 * and the Allow handler can close it from elsewhere; each showPermissionDialog call replaces that
 * reference. Allow closes the dialog before running its listener. Skip plays an exit animation,
 * runs its listener at once and closes the dialog after a short delay.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.common.module.utils.SCREEN_WIDTH
import app.util.Logger
import com.b01t.shopcashcalc.R.anim as Anims
import com.b01t.shopcashcalc.R.layout as Layouts
import com.b01t.shopcashcalc.R.id as ViewIds

/**
 * Holds at most one dialog, the latest one shown. Only dismissPermissionDialog sets it back to
 * null; the Allow and Skip handlers close the dialog but leave the reference set.
 */
private var currentDialog: Dialog? = null

fun Activity.shouldShowRationale(permissions: Array<String>): Boolean {
    // An empty result means every permission is granted or the array is empty, and the answer is
    // then false without asking the platform. For example, given camera and location with only
    // camera granted, the platform is asked about location alone.
    val permissionToCheck = findFirstDeniedPermission(this, permissions)
    return TextUtils.isEmpty(permissionToCheck).not() && shouldShowRequestPermissionRationale(
        permissionToCheck
    )
}

fun Context.hasPermissions(permissions: Array<String>): Boolean {
    // Stops at the first denied permission; an empty array gives true.
    for (p in permissions) {
        if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }

    return true
}

fun dismissPermissionDialog() {
    try {
        // Dismisses only a dialog that is still showing, then clears the reference, so a second
        // call only logs.
        if (currentDialog?.isShowing == true) currentDialog?.dismiss()
        Logger.log("hideDialogWhenDeniedPermission", "dismiss")
        currentDialog = null
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

fun Activity.requestPermissions(permissions: Array<String>, requestCode: Int,) {
    ActivityCompat.requestPermissions(this, permissions, requestCode)
}

fun Activity.showPermissionDialog(
    requestMessage: String,
    purposeMessage: String,
    allowListener: View.OnClickListener,
    skipListener: View.OnClickListener,
) {
    currentDialog = Dialog(this)
    currentDialog?.setContentView(Layouts.dialogPermission)

    var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window = currentDialog?.window
    if (window != null) {
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The width is nine tenths of the screen, so 972 pixels on a 1080-wide screen.
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.setAttributes(layoutParams)
    }
    val parentOfEverything: CardView? = currentDialog?.findViewById(ViewIds.cardPermission)
    val tvDone: AppCompatTextView? = currentDialog?.findViewById(ViewIds.tvDone)
    val tvAllow: AppCompatTextView? = currentDialog?.findViewById(ViewIds.tvAllow)
    val tvPermReq: AppCompatTextView? = currentDialog?.findViewById(ViewIds.tvPermReq)
    val tvPurpose: AppCompatTextView? = currentDialog?.findViewById(ViewIds.tvPurpose)
    tvPermReq?.text = requestMessage
    // A blank purpose hides its view entirely instead of showing empty text.
    if (purposeMessage.isBlank()) tvPurpose?.visibility = View.GONE
    else tvPurpose?.text = purposeMessage

    val animIn = AnimationUtils.loadAnimation(this, Anims.animIn)
    // The same card gets animOut in onSkipClicked; Allow closes the dialog without an exit
    // animation.
    parentOfEverything?.startAnimation(animIn)
    currentDialog?.setCancelable(false)
    tvAllow?.setOnClickListener { onAllowClicked(allowListener, it) }
    tvDone?.setOnClickListener {
        onSkipClicked(this, parentOfEverything, skipListener, it)
    }
    currentDialog?.show()
}

private fun onSkipClicked(
    activity: Activity,
    parentOfEverything: CardView?,
    skipListener: View.OnClickListener,
    it: View,
) {
    val animOut = AnimationUtils.loadAnimation(activity, Anims.animOut)
    parentOfEverything?.startAnimation(animOut)

    // Dismiss once the exit animation has had time to play.
    val mHandler = Handler(Looper.getMainLooper())
    val dialog = currentDialog
    val mRunnable = Runnable {
        if (dialog != null) {
            dialog.dismiss()
        }
    }
    // The skip listener runs immediately, before the delayed dismiss. The dismiss closes the
    // dialog that was skipped, even if the listener has shown another one by then.
    mHandler.postDelayed(mRunnable, 206)
    skipListener.onClick(it)
}

private fun onAllowClicked(
    allowListener: View.OnClickListener,
    it: View,
) {
    // Dismisses before the listener runs, so any permission request the listener makes appears
    // with this dialog already closed.
    if (currentDialog != null) {
        currentDialog?.dismiss()
    }
    allowListener.onClick(it)
}

private fun findFirstDeniedPermission(context: Context, permissions: Array<String>): String {
    var permissionToCheck = ""
    for (perm in permissions) {
        if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
            permissionToCheck = perm
            break
        }
    }

    return permissionToCheck
}
