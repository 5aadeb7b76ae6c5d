/*
 * Builds and shows the app's modal dialogs from a layout resource or a view binding. Each dialog
 * is sized to a share of SCREEN_WIDTH and given a transparent window background, so the layout's
 * own shape shows. Public functions wire each button to a small private handler that first
 * forwards the click to the caller's listener, where one is given, and then closes the dialog. The
 * delete, proceed and confirm dialogs style their main button through applyGradientText and cannot
 * be closed with back or an outside tap, so a button press is the only way out. Only
 * showDeleteDialog returns its dialog; the others keep no reference.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.common.module.utils.SCREEN_WIDTH
import com.b01t.shopcashcalc.databinding.DialogBlankBinding
import com.b01t.shopcashcalc.databinding.DialogPromptBinding
import com.b01t.shopcashcalc.databinding.DialogRateBinding
import app.listener.CategoryItemClickListener
import com.b01t.shopcashcalc.R.drawable as DrawableRes
import com.b01t.shopcashcalc.R.layout as Layouts
import com.b01t.shopcashcalc.R.string as StringIds
import com.b01t.shopcashcalc.R.id as ViewIds

/**
 * Shows a dialog with a caller-supplied heading, description, main button text and image, and
 * returns it already shown so the caller can keep or close it. The main button runs
 * deleteClickListener and then cancels the dialog; the other button only dismisses it and tells
 * the caller nothing.
 */
fun showDeleteDialog(
    context: Context,
    title: String,
    descMsg: String,
    buttonText: String,
    imgResId: Int,
    deleteClickListener: View.OnClickListener,
): Dialog {
    val dialog = Dialog(context)
    dialog.setContentView(Layouts.dialogDelete)

    var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window = dialog.window

    if (window != null) {
        // copyFrom starts from the window's current attributes, so only width and height change.
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With integer division the final width is four fifths of the screen: for a SCREEN_WIDTH
        // of 1080, 1080 - 216 = 864 pixels, which replaces the MATCH_PARENT set just above.
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 5
        window.setAttributes(layoutParams)
    }
    dialog.setCancelable(false)

    // The layout must hold all of these ids; a missing one returns null, and assigning that to
    // these non-null types throws at once.
    val tvDelete: AppCompatTextView = dialog.findViewById(ViewIds.tvDelete)
    val tvCancel: AppCompatTextView = dialog.findViewById(ViewIds.tvCancel)

    val tvHeading: TextView = dialog.findViewById(ViewIds.tvHeading)
    val tvDesc: TextView = dialog.findViewById(ViewIds.tvDesc)
    val imgView: AppCompatImageView = dialog.findViewById(ViewIds.imgDialog)

    tvHeading.text = title
    tvDesc.text = descMsg

    tvDelete.text = buttonText

    imgView.setImageResource(imgResId)

    // Only the image comes from imgResId; its background drawable is fixed.
    imgView.setBackgroundResource(DrawableRes.bgDialogImage)

    val textToShow: String = context.getString(StringIds.gradientText)
    applyGradientText(tvDelete,textToShow)

    tvCancel.setOnClickListener {
        onDismissClick(dialog, it)
    }
    tvDelete.setOnClickListener {
        onDeleteClick(deleteClickListener, dialog, it)
    }
    dialog.show()
    return dialog
}

private fun onDeleteClick(
    deleteClickListener: View.OnClickListener,
    dialog: Dialog,
    it: View,
) {
    deleteClickListener.onClick(it)
    // cancel() also fires any OnCancelListener the caller sets on the returned dialog, which
    // dismiss() would not; the caller's listener runs first, while the dialog is still open.
    dialog.cancel()
}

private fun onDismissClick(
    dialog: Dialog,
    it: View,
) {
    dialog.dismiss()
}

/**
 * Asks the user to choose calculate (move the transactions to category 1, true) or capture (delete
 * them, false) and passes the choice to onDeleteConfirmed. Calculate is the initial choice.
 */
fun showProceedDialog(
    context: Context,
    proceedClickListener: CategoryItemClickListener,
    cancelClickListener: View.OnClickListener,
) {
    val dialog = Dialog(context)
    dialog.setContentView(Layouts.dialogProceed)

    var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window = dialog.window

    if (window != null) {
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The width is six sevenths of the screen, wider than the delete and confirm dialogs: for
        // a 1080-wide screen, 1080 - 154 = 926 pixels.
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 7
        window.setAttributes(layoutParams)
    }

    dialog.setCancelable(false)

    val tvSave: AppCompatTextView = dialog.findViewById(ViewIds.tvSave)
    val tvCancel: AppCompatTextView = dialog.findViewById(ViewIds.tvCancel)
    val layoutCalculate: LinearLayout = dialog.findViewById(ViewIds.layoutCalculate)
    val layoutCapture: LinearLayout = dialog.findViewById(ViewIds.layoutCapture)
    val imgCirCalculate: AppCompatImageView = dialog.findViewById(ViewIds.imgCirCalculate)
    val imgCirCapture: AppCompatImageView = dialog.findViewById(ViewIds.imgCirCapture)

    val textToShow: String = context.getString(StringIds.gradientText)
    applyGradientText(tvSave,textToShow)

    // The selection lives in this local, which the row and Save listeners capture, so each shown
    // dialog has its own choice and nothing outside sees it until Save is pressed.
    var shouldDoCalculate: Boolean = true

    // Tapping a row chooses it; tapping the row already selected keeps it.
    layoutCalculate.setOnClickListener {
        // Each row sets the flag to its own value and then redraws both circle icons from it, so
        // after any tap exactly one row shows as checked.
        fun selectRow() {
            shouldDoCalculate = true
            if (shouldDoCalculate) {
                imgCirCalculate.setImageResource(DrawableRes.icCircleChecked)
                imgCirCapture.setImageResource(DrawableRes.icCircleUnchecked)
            } else {
                imgCirCalculate.setImageResource(DrawableRes.icCircleUnchecked)
                imgCirCapture.setImageResource(DrawableRes.icCircleChecked)
            }
        }
        selectRow()
    }
    layoutCapture.setOnClickListener {
        fun selectRow() {
            shouldDoCalculate = false
            if (shouldDoCalculate) {
                imgCirCalculate.setImageResource(DrawableRes.icCircleChecked)
                imgCirCapture.setImageResource(DrawableRes.icCircleUnchecked)
            } else {
                imgCirCalculate.setImageResource(DrawableRes.icCircleUnchecked)
                imgCirCapture.setImageResource(DrawableRes.icCircleChecked)
            }
        }
        selectRow()
    }

    tvCancel.setOnClickListener {
        onCancelProceedClick(cancelClickListener, dialog, it)
    }
    tvSave.setOnClickListener {
        // Save passes the flag as it stands at the moment of the click, then cancels the dialog.
        onProceedClick(proceedClickListener, shouldDoCalculate, dialog, it)
    }
    dialog.show()
}

private fun onProceedClick(
    proceedClickListener: CategoryItemClickListener,
    shouldDoCalculate: Boolean,
    dialog: Dialog,
    it: View,
) {
    proceedClickListener.onDeleteConfirmed(shouldDoCalculate)
    dialog.cancel()
}

private fun onCancelProceedClick(
    cancelClickListener: View.OnClickListener,
    dialog: Dialog,
    it: View,
) {
    // The caller hears about Cancel before the dialog is dismissed; the chosen option is not
    // passed on.
    cancelClickListener.onClick(it)
    dialog.dismiss()
}

/**
 * Has the same shape as the delete dialog, but its texts come from the layout and both buttons
 * report back: the main button through deleteClickListener followed by cancel(), the other through
 * cancelClickListener followed by dismiss().
 */
fun showConfirmDialog(
    context: Context,
    deleteClickListener: View.OnClickListener,
    cancelClickListener: View.OnClickListener,
) {
    val dialog = Dialog(context)
    dialog.setContentView(Layouts.dialogConfirm)
    var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 5
        window.setAttributes(layoutParams)
    }

    dialog.setCancelable(false)
    val tvDelete: AppCompatTextView = dialog.findViewById(ViewIds.tvDelete)
    val tvCancel: AppCompatTextView = dialog.findViewById(ViewIds.tvCancel)
    val textToShow: String = context.getString(StringIds.gradientText)

    applyGradientText(tvDelete,textToShow)

    tvCancel.setOnClickListener {
        onCancelConfirmClick(cancelClickListener, dialog, it)
    }
    tvDelete.setOnClickListener {
        onDeleteConfirmClick(deleteClickListener, dialog, it)
    }
    dialog.show()
}

private fun onDeleteConfirmClick(
    deleteClickListener: View.OnClickListener,
    dialog: Dialog,
    it: View,
) {
    deleteClickListener.onClick(it)
    dialog.cancel()
}

private fun onCancelConfirmClick(
    cancelClickListener: View.OnClickListener,
    dialog: Dialog,
    it: View,
) {
    cancelClickListener.onClick(it)
    dialog.dismiss()
}

/**
 * Shows a message with a single OK button that only dismisses the dialog; nothing is reported back
 * to the caller.
 */
fun Context.showNoInternetDialog() {
    val dialog = Dialog(this)
    val bindingLayout = DialogBlankBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(bindingLayout.root)
    val window = dialog.window
    if (window != null) {
        var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The width is nine tenths of the screen: 1080 - 108 = 972 pixels for a 1080-wide screen.
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.setAttributes(layoutParams)
    }
    dialog.setCancelable(false)

    bindingLayout.btnOk.setOnClickListener {
        onDismissDialogClick(dialog, it)
    }

    // show dialog on screen
    dialog.show()
}

private fun onDismissDialogClick(
    dialog: Dialog,
    it: View,
) {
    dialog.dismiss()
}

/**
 * Rate opens the store listing through openStoreListing and then cancels the dialog; Later only
 * cancels it. Neither reports back to the caller.
 */
fun Context.showRateDialog() {
    val dialog = Dialog(this)
    val bindingLayout = DialogRateBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(bindingLayout.root)
    val window = dialog.window
    if (window != null) {
        var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // This is the width that takes effect: nine tenths of the screen, as in the other Context
        // dialogs.
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.setAttributes(layoutParams)
    }

    bindingLayout.btnRate.setOnClickListener {
        onRateClick(this, dialog, it)
    }

    bindingLayout.btnLater.setOnClickListener {
        onLaterClick(dialog, it)
    }
    // Only outside taps are blocked; the dialog stays cancelable, so the back key still closes it
    // without either button handler running.
    dialog.setCanceledOnTouchOutside(false)
    // show dialog on screen
    dialog.show()

}

private fun onLaterClick(
    dialog: Dialog,
    it: View,
) {
    dialog.cancel()
}

private fun onRateClick(
    mContext: Context,
    dialog: Dialog,
    it: View,
) {
    mContext.openStoreListing()

    dialog.cancel()
}

/**
 * Shows a notice whose OK button dismisses it through onDismissClick, shared with the delete
 * dialog. It never calls setCancelable, so the back key also closes it.
 */
fun Context.showPurchasePendingDialog() {
    val dialog = Dialog(this)
    val bindingLayout = DialogPromptBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(bindingLayout.root)
    val window = dialog.window
    if (window != null) {
        var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.setAttributes(layoutParams)
    }

    bindingLayout.btnOk.setOnClickListener {
        onDismissClick(dialog, it)
    }
    // show dialog on screen
    dialog.show()

}

/**
 * Updates come from the store, so checking for one opens the app's store listing.
 */
fun Context.checkForUpdate() {
    openStoreListing()
}
