/*
 * Holds the shared state of a repeating interstitial ad loop and times each showing on a coroutine
 * scope. scheduleShow waits until nextShowTime, then shows an ad only if the same activity is
 * still current and ads are allowed. RestartLoopAction, passed as the success action, clears
 * isShowing and reschedules. The lifecycle callbacks write the public fields directly, so these
 * fields are state shared with them.
 */
package com.melritro.app

import androidx.fragment.app.FragmentActivity
import com.melritro.util.InterstitialAdHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Global interstitial manager.
 * Only shows when the app is in the foreground (at least one activity started),
 * never shows in SplashActivity / LeadActivity, and never shows when the app
 * is in the background.
 */
class GlobalInterstitialManager(
    val scope: CoroutineScope,
) {
    var nextShowTime: Long = 0L
    var isShowing: Boolean = false
    var activeCount: Int = 0
    var currentActivity: FragmentActivity? = null
    var timerJob: Job? = null

    fun scheduleShow(activity: FragmentActivity) {
        timerJob?.cancel()
        timerJob = null
        // The delay is clamped at zero, so a deadline that has already passed fires at once
        // instead of throwing on a negative delay.
        val delayMs = (nextShowTime - System.currentTimeMillis()).coerceAtLeast(0)
        timerJob = scope.launch {
            delay(delayMs)
            val target = currentActivity ?: return@launch
            // Pausing clears currentActivity, so this bails if the activity was paused or replaced
            // during the wait.
            if (target !== activity) return@launch
            if (shouldSkipShow(target)) return@launch
            timerJob?.cancel()
            timerJob = null
            isShowing = true
            InterstitialAdHelper.showInterstitialAd(
                activity = target,
                adOption = "ad_interstitial_loop",
                successAction = RestartLoopAction(this@GlobalInterstitialManager)
            )
        }
    }

    companion object {
        @JvmStatic
        fun getLoopIntervalMillis(): Long {
            val min = runCatching {
                com.welsalia.common.util.AdConfig.getString("ad_interstitial_loop_min")?.toIntOrNull() ?: 3
            }.getOrDefault(3)
            val max = runCatching {
                com.welsalia.common.util.AdConfig.getString("ad_interstitial_loop_max")?.toIntOrNull() ?: 6
            }.getOrDefault(6)
            val minMs = min * 1000L
            val maxMs = max * 1000L
            // Random.nextLong excludes its upper bound, hence maxMs + 1: min 3 and max 6 give 3000
            // to 6000 ms inclusive; if min is not below max, minMs alone is used.
            return if (minMs < maxMs) Random.nextLong(minMs, maxMs + 1) else minMs
        }

        @JvmStatic
        fun shouldSkipShow(activity: FragmentActivity?): Boolean {
            return com.welsalia.common.util.AdConfig.isAdFree() ||
                !com.welsalia.common.util.AdConfig.isAdEnabled() ||
                activity == null ||
                activity.isFinishing ||
                activity.isDestroyed
        }
    }
}
