package com.welsalia.common.module

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.HostApplication
import com.welsalia.common.data.bean.LaunchTimeReq
import com.welsalia.common.util.log.LogStore
import com.welsalia.common.module.policy.PolicyDialogConfigurer
import dialog.Dialogs
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launch screen: on first run the privacy agreement dialog (refusing closes the app), then a
 * progress from 0 to 100 in [r], then the launch is logged and [t] goes on to the main screen.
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
            val app = application as HostApplication
            val now = System.currentTimeMillis()
            LogStore.instance.launchLogs += LaunchTimeReq(
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(app.launchTime),
                "${now - app.launchTime}ms",
                "Application ${app.createdTime - app.launchTime}ms, 启动页 ${now - app.createdTime}ms",
            )
            t()
            finish()
        }
    }
}
