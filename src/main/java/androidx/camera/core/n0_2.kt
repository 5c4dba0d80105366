/*
 * Runnable whose kind picks between calling static helpers on SurfaceRequest and on the audio and
 * video renderer event dispatchers, or, for any other kind, scrolling a ChatFragment's message
 * list to its end.
 */
package androidx.camera.core

import android.view.Surface
import androidx.core.util.Consumer
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.melritro.module.aichat.ChatFragment

class n0_2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> SurfaceRequest.d(
                first as Consumer<in Surface>,
                second as Surface,
            )

            1 -> AudioRendererEventListener.EventDispatcher.f(
                (first as AudioRendererEventListener.EventDispatcher),
                second as String,
            )

            2 -> VideoRendererEventListener.EventDispatcher.j(
                (first as VideoRendererEventListener.EventDispatcher),
                second as DecoderCounters,
            )

            else -> {
                (first as ChatFragment).run {
                    // Scrolls to the last message. For example, a list of 3 messages scrolls to
                    // position 2, and an empty list does not scroll.
                    val size = (second as List<*>).size
                    // smoothScrollToPosition animates the move rather than jumping; the size check
                    // keeps the target position from becoming -1.
                    if (size > 0) getBinding().rvMessages.smoothScrollToPosition(size - 1)
                }
            }
        }
    }
}
