/*
 * When a MediaPlayer finishes playing, resets the activity's audio play button to the play-circle
 * icon.
 */
package com.melritro.module.ailipsync

import android.media.MediaPlayer
import com.lordetix.melritro.R

class PlaybackCompletionListener(private val activity: AiLipSyncActivity) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.binding.ivAudioPlay.setImageResource(R.drawable.ic_play_circle)
    }
}
