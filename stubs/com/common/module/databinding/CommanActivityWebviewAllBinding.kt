// Stand-in for the maker's common module (com.common.module.databinding): the web-view screen's
// binding, its views built in code (a toolbar with a back icon and a title, then the web view).
package com.common.module.databinding

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class CommanActivityWebviewAllBinding private constructor(
    private val rootView: LinearLayout,
    val ivSettings: ImageView,
    val tvToolbarTitle: TextView,
    val wvAll: WebView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CommanActivityWebviewAllBinding {
            val context = inflater.context
            val size = (48 * context.resources.displayMetrics.density).toInt()
            val ivSettings = ImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_revert)
                contentDescription = "Back"
                visibility = View.GONE
            }
            val tvToolbarTitle = TextView(context).apply { textSize = 18f }
            val toolbar = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(ivSettings, LinearLayout.LayoutParams(size, size))
                addView(tvToolbarTitle)
            }
            val wvAll = WebView(context)
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size))
                addView(wvAll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
            return CommanActivityWebviewAllBinding(root, ivSettings, tvToolbarTitle, wvAll)
        }
    }
}
