/*
 * On a playback error, releases the player, then resets the play icon and shows a toast if the
 * fragment is still attached.
 */
package com.melritro.module.ailipsync

import android.media.MediaPlayer
import com.lordetix.melritro.R

internal class PreviewErrorListener(
    private val fragment: VoiceRecordDialog
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        fragment.releaseMediaPlayer()
        if (fragment.isAdded) {
            fragment.ivPreviewPlay.setImageResource(R.drawable.vector_ai_roundcreationassistant_voice_play)
            fragment.showToast("播放出错")
        }
        // Returning true marks the error handled, so the completion listener is not called.
        return true
    }
}
