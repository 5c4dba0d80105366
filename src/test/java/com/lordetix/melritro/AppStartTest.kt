package com.lordetix.melritro

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lordetix.melritro.module.main.MainActivity
import com.lordetix.melritro.module.splash.LeadActivity
import com.lordetix.melritro.module.splash.SplashActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start from the launcher: the privacy agreement on the first run, the splash progress, the
 * guide, the main screen's first-run notice, then each tab. `-Dstart.dump=true` prints what each screen holds.
 */
class AppStartTest : AppTest() {

    @Test
    fun firstStartWithTheAgreement() {
        val splash = launch<SplashActivity>()
        ShadowLooper.idleMainLooper()
        val dialog = policyDialog(splash)
        show("splash", dialog.requireView())
        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val lead = next<LeadActivity>(splash)
        show("lead", lead.window.decorView)
        assertTrue(splash.isFinishing)

        repeat(3) { lead.findViewById<View>(R.id.bt_next).performClick(); ShadowLooper.idleMainLooper() }
        val main = next<MainActivity>(lead)
        assertTrue(lead.isFinishing)
        val notice = ShadowDialog.getLatestDialog()
        show("first-run notice", notice.window!!.decorView)
        notice.findViewById<View>(R.id.tv_know).performClick()
        assertFalse(notice.isShowing)

        // Each tab from the tab bar; home and templates show what the stand-in server holds.
        val expected = mapOf(0 to listOf("工作周报", "产品文案"), 1 to listOf("办公", "营销", "工作周报", "会议纪要"))
        val tabs = main.findViewById<ViewGroup>(R.id.ctl_tab)
        for (i in 0 until 5) {
            tabs.getChildAt(i).performClick()
            val page = main.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
            waitUntil(20000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); texts(page).containsAll(expected[i].orEmpty()) }
            show("tab $i", page)
        }
    }

    @Test
    fun agreementRefused() {
        val splash = launch<SplashActivity>()
        ShadowLooper.idleMainLooper()
        policyDialog(splash).requireView().findViewById<View>(R.id.tv_disagree).performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    private fun policyDialog(splash: SplashActivity) =
        splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()

    private fun texts(view: View): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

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
