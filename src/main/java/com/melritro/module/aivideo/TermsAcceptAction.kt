/*
 * When invoked, stores terms acceptance as true in private shared preferences, then runs the given
 * callback without waiting for disk.
 */
package com.melritro.module.aivideo

import android.content.Context

class TermsAcceptAction(
    private val activity: AiVideoActivity,
    private val onAccepted: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.getSharedPreferences("ai_video_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("terms_accepted", true)
            .apply()
        onAccepted()
    }
}
