package com.lordetix.melritro

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lordetix.melritro.module.main.MainActivity
import com.lordetix.melritro.module.splash.LeadActivity
import com.lordetix.melritro.module.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/**
 * The start from the launcher: the privacy agreement on the first run, the splash progress, the
 * guide, then the main screen. `-Dstart.dump=true` prints what each screen holds.
 */
class AppStartTest : AppTest() {

    @Test
    fun firstStartWithTheAgreement() {
        val splash = launch<SplashActivity>()
        ShadowLooper.idleMainLooper()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        show("splash", dialog.requireView())
        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val lead = next<LeadActivity>(splash)
        show("lead", lead.window.decorView)
        assertTrue(splash.isFinishing)
    }

    private fun show(title: String, view: View) {
        if (System.getProperty("start.dump") == "true") println("== $title\n" + dump(view))
    }

    private fun dump(view: View, depth: Int = 0): String = buildString {
        if (view.visibility != View.VISIBLE) return@buildString
        append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view is TextView && view.text.isNotEmpty()) append(" \"").append(view.text).append('"')
        append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) append(dump(view.getChildAt(i), depth + 1))
    }
}
