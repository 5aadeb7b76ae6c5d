/*
 * Shows a promotional screen built from the app's data file. The JSON from readDataFile is parsed
 * into AdDataResponse, and its changeStatus fills the logo, description, heading and button text.
 * Install opens changeStatus.playStoreUrl with a view intent. Continue starts MainActivity with
 * the comeFromDemo flag and finishes this screen, while back closes the task.
 */
package com.b01t.shopcashcalc.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.b01t.shopcashcalc.databinding.ActivityDemoBinding
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.google.gson.Gson
import app.listener.CompletionListener
import com.b01t.shopcashcalc.R.id as ViewIds
import app.util.readDataFile

class DemoActivity : BaseActivity<ActivityDemoBinding>(ActivityDemoBinding::inflate), View.OnClickListener {

    private lateinit var adDataResponse: AdDataResponse

    override fun getCompleteCallback(): CompletionListener? {
        return null
    }

    private fun init() {
        val jsonString = readDataFile()
        adDataResponse = Gson().fromJson(jsonString, AdDataResponse::class.java)

        val changeStatus = adDataResponse.changeStatus

        // A failed logo load is printed and ignored, so the description and buttons are still
        // filled.
        try {
            Glide.with(this).load(changeStatus?.getAppLogo()).into(binding.ivAppLogo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.tvDescription.text = changeStatus?.getDescription()

        // The button text may hold a heading and a label separated by "##"
        val splitButtonText = changeStatus?.getButtonText()?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        // "Try now##Install" gives two parts, one for the heading and one for the button.
        // "Install##" loses its trailing empty part and leaves one part, so the raw text
        // "Install##" goes on the button unchanged.
        if (splitButtonText != null && splitButtonText.size==2)
        {
            binding.tvHeading.text = splitButtonText[0]
            binding.btnInstall.text = splitButtonText[1]
        }
        else
        {
            binding.btnInstall.text = changeStatus?.getButtonText()
        }

        setUpClickListeners()
    }

    /**
     * A null URL does nothing.
     */
    private fun openUrl(url: String?) {
        if (url != null) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                startActivity(this)
            }
        }
    }

    private fun navigateToMain() {
        Intent(this, MainActivity::class.java).apply {
            putExtra("comeFromDemo", true)
            startActivity(this)
            finish()
        }
    }

    private fun setUpClickListeners() {
        binding.btnInstall.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // finishAffinity also closes the activities beneath this one in the task, so back leaves
        // the app instead of returning to an earlier screen.
        finishAffinity()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.btnInstall -> {
                val changeStatus = adDataResponse.changeStatus
                openUrl(changeStatus?.playStoreUrl)
            }
            ViewIds.btnContinue -> navigateToMain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
