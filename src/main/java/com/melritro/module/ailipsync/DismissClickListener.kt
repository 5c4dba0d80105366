/*
 * Tears down the record dialog on click by discarding the recorder, releasing the media player,
 * then dismissing, with no analytics call.
 */
package com.melritro.module.ailipsync

import android.content.DialogInterface

internal class DismissClickListener(
    private val fragment: VoiceRecordDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.discardRecorder()
        fragment.releaseMediaPlayer()
        fragment.dismiss()
    }
}
