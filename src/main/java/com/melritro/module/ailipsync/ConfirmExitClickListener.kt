/*
 * Handles the positive button of the exit confirmation: discards the recorder, releases the media
 * player, dismisses the record dialog, then reports the click to analytics.
 */
package com.melritro.module.ailipsync

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ConfirmExitClickListener(
    private val fragment: VoiceRecordDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.discardRecorder()
        fragment.releaseMediaPlayer()
        fragment.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
