/*
 * Shows the bundled license pages in a WebView under a "licenses" toolbar title. init sets up the
 * toolbar, gives the WebView 20-pixel side margins and then loads the pages. Each file in the
 * "license" assets folder whose name ends in ".html" is passed to loadUrl, in listing order. The
 * toolbar's settings icon is made visible and acts as a back button.
 */
package com.b01t.shopcashcalc.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.CommanActivityWebviewAllBinding
import app.listener.CompletionListener
import com.b01t.shopcashcalc.R.string as StringIds

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {
    override fun getCompleteCallback(): CompletionListener? {
        return null
    }

    private fun init() {
        setUpToolbar()
        val layoutParams = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = layoutParams
        loadUrl()
    }

    private fun loadUrl() {
        // Clears the cache first, so the asset pages are read afresh each time the screen opens.
        binding.wvAll.clearCache(true)
        binding.wvAll.settings.setBuiltInZoomControls(true)
        binding.wvAll.setInitialScale(2)
        binding.wvAll.settings.setLoadWithOverviewMode(true)
        binding.wvAll.settings.setUseWideViewPort(true)

        try {
            // Any error while listing or loading is printed and the page is left as it is.
            val assetFiles = assets.list("license")
            assetFiles?.forEach {
                if (!TextUtils.isEmpty(it) && it.endsWith(".html")) {
                    binding.wvAll.loadUrl("file:///android_asset/license/$it")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(StringIds.licenses)
        binding.ivSettings.visibility = View.VISIBLE
        // The icon reuses the activity's own onBackPressed, so it acts just like the system back
        // key.
        binding.ivSettings.setOnClickListener { goBack(this, it) }
    }

    private fun goBack(activity: LicenseDetailActivity, view: View) {
        activity.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
