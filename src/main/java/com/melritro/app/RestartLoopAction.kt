/*
 * Runs after an interstitial succeeds: on the manager's scope it clears isShowing, pushes
 * nextShowTime a fresh random interval ahead and reschedules for the current activity, if there is
 * one.
 */
package com.melritro.app

import kotlinx.coroutines.launch

class RestartLoopAction(private val manager: GlobalInterstitialManager) : () -> Unit {
    private val resetTimerFromClose = true
    override fun invoke() {
        manager.scope.launch {
            manager.isShowing = false
            if (resetTimerFromClose) {
                manager.nextShowTime =
                    System.currentTimeMillis() + GlobalInterstitialManager.getLoopIntervalMillis()
            }
            manager.currentActivity?.let { manager.scheduleShow(it) }
        }
    }
}
