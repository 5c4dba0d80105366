/*
 * A no-argument callback that opens LipSyncCameraActivity through the activity's
 * videoPickFallbackLauncher.
 */
package com.melritro.module.ailipsync

import android.content.Intent

class CameraLaunchAction(private val activity: AiLipSyncActivity) : () -> Unit {
    override fun invoke() {
        activity.videoPickFallbackLauncher.launch(
            Intent(activity, LipSyncCameraActivity::class.java)
        )
    }
}
