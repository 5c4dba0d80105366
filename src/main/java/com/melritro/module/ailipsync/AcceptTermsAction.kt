/*
 * Records terms acceptance as a flag in the lip_sync_prefs preferences, then runs the given
 * upload-dialog opener as a no-argument callback.
 */
package com.melritro.module.ailipsync

class AcceptTermsAction(
    private val activity: AiLipSyncActivity,
    private val onAccepted: AiLipSyncActivity.UploadDialogOpener
) : () -> Unit {
    override fun invoke() {
        activity.getSharedPreferences("lip_sync_prefs", 0)
            .edit().putBoolean("terms_accepted", true).apply()
        onAccepted()
    }
}
