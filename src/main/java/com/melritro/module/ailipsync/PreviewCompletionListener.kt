/*
 * When preview playback ends, resets the play icon, but only while the fragment is still attached
 * and its views are usable.
 */
package com.melritro.module.ailipsync

import android.media.MediaPlayer
import com.lordetix.melritro.R

internal class PreviewCompletionListener(
    private val fragment: VoiceRecordDialog
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        if (fragment.isAdded) {
            fragment.ivPreviewPlay.setImageResource(R.drawable.vector_ai_roundcreationassistant_voice_play)
        }
    }
}
