package com.welsalia.common.module

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.HostApplication
import com.welsalia.common.module.policy.PolicyDialogConfigurer
import dialog.Dialogs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launch screen: on first run the privacy agreement dialog (refusing closes the app), then a
 * progress from 0 to 100 in [r], then [t] goes on to the main screen.
 */
abstract class AhzySplashActivity : AppCompatActivity() {

    /** Start-up progress, 0 to 100. */
    val r = MutableLiveData(0)

    /** The layout of the screen. */
    abstract fun k(): Int

    /** Opens the next screen. */
    abstract fun t()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(k())
        if (HostApplication.isPolicyAgreed(this)) {
            startProgress()
        } else {
            Dialogs.build(PolicyDialogConfigurer(this, { finish() }) {
                (application as HostApplication).agreePolicy()
                startProgress()
            }).show(this)
        }
    }

    private fun startProgress() {
        lifecycleScope.launch {
            for (progress in 0..100 step 10) {
                r.value = progress
                delay(50)
            }
            t()
            finish()
        }
    }
}
