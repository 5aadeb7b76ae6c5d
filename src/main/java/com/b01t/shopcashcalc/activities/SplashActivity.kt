package com.b01t.shopcashcalc.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.isInstalledFromStore
import com.common.module.storage.AppPref

/**
 * The launcher screen: it records whether a store installed the app, which decides whether
 * purchases are offered, and opens the main screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPref.instance.setValue("IS_FROM_PLAY_STORE", isInstalledFromStore())
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
