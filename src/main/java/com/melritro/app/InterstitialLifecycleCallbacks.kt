/*
 * Drives the interstitial loop from activity lifecycle events by writing straight into the shared
 * GlobalInterstitialManager fields. Starts of tracked activities are counted, and the first start
 * sets a fresh nextShowTime. A resume records the current activity and either shows an ad at once
 * when the deadline has passed or schedules one. A pause drops that activity and cancels the
 * timer, and a stop decrements the count.
 */
package com.melritro.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.melritro.util.InterstitialAdHelper
import com.lordetix.melritro.module.splash.LeadActivity
import com.lordetix.melritro.module.splash.SplashActivity

class InterstitialLifecycleCallbacks(
    val manager: GlobalInterstitialManager
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Activities that are not FragmentActivity are ignored, since the manager stores and shows
        // ads only on FragmentActivity.
        val activity = activity as? FragmentActivity ?: return
        if (!isTrackedActivity(activity)) return
        manager.activeCount += 1
        // Only the step from zero to one resets the deadline; moving between tracked activities
        // starts the next one before the old one stops, so the count passes 1 and the existing
        // deadline is kept.
        if (manager.activeCount == 1) {
            manager.nextShowTime =
                System.currentTimeMillis() + GlobalInterstitialManager.getLoopIntervalMillis()
            manager.timerJob?.cancel()
            manager.timerJob = null
            // A timer is scheduled here only if a current activity is still set; otherwise
            // onActivityResumed schedules it.
            manager.currentActivity?.let { manager.scheduleShow(it) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val activity = activity as? FragmentActivity ?: return
        if (!isTrackedActivity(activity)) return
        // Ad-free, disabled or finishing cases never become currentActivity, so no timer targets
        // them.
        if (GlobalInterstitialManager.shouldSkipShow(activity)) return
        manager.currentActivity = activity
        if (!manager.isShowing) {
            if (System.currentTimeMillis() >= manager.nextShowTime) {
                manager.timerJob?.cancel()
                manager.timerJob = null
                // isShowing is set before the call so that further resumes cannot start a second
                // ad while this one is up.
                manager.isShowing = true
                InterstitialAdHelper.showInterstitialAd(
                    activity = activity,
                    adOption = "ad_interstitial_loop",
                    successAction = RestartLoopAction(manager)
                )
            } else {
                manager.scheduleShow(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val activity = activity as? FragmentActivity ?: return
        if (!isTrackedActivity(activity)) return
        // The identity check stops a late pause of an older activity from clearing a newer current
        // one.
        if (manager.currentActivity === activity) {
            manager.currentActivity = null
            manager.timerJob?.cancel()
            manager.timerJob = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val activity = activity as? FragmentActivity ?: return
        if (!isTrackedActivity(activity)) return
        // The guard keeps the count from going negative if a stop arrives without a matching
        // counted start.
        if (manager.activeCount > 0) manager.activeCount -= 1
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        // Only the app's own activities count, excluding splash, lead, login and WeChat callback screens
        @JvmStatic
        fun isTrackedActivity(activity: FragmentActivity): Boolean {
            if (activity is SplashActivity || activity is LeadActivity) return false
            val name = activity.javaClass.name
            // Activities outside the app's packages, such as library screens, are never tracked.
            if (!name.startsWith("com.lordetix.melritro") && !name.startsWith("com.melritro")) return false
            if (name.contains(".module.login.")) return false
            if (name.contains(".wxapi.")) return false
            return true
        }
    }
}
