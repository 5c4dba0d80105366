/*
 * Runs one action picked by code a with two untyped arguments, b and c. Codes 0 to 4 pass b and c
 * to static helpers of surface, audio, camera and renderer-event types. Code 5 shows a short
 * Toast, and any other code forwards a chat update to a ChatFragment's message list. In the final
 * branch the roles swap: b is the list and c is the fragment, unlike the earlier branches.
 */
package androidx.camera.core.processing

import android.content.Context
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.n0_2
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.view.CameraController
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.lordetix.melritro.databinding.FragmentAiChatBinding
import com.melritro.module.aichat.ChatFragment

class f_2(
    val a: Int,
    val b: Any,
    val c: Any
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                DefaultSurfaceProcessor.d(b as DefaultSurfaceProcessor, c as SurfaceRequest)
            }
            1 -> {
                AudioSource.l(b as AudioSource.AudioSourceCallback, c as Throwable)
            }
            2 -> {
                CameraController.c(b as CameraController, c as CameraSelector)
            }
            3 -> {
                AudioRendererEventListener.EventDispatcher.a(
                    b as AudioRendererEventListener.EventDispatcher,
                    c as Exception
                )
            }
            4 -> {
                VideoRendererEventListener.EventDispatcher.i(
                    b as VideoRendererEventListener.EventDispatcher,
                    c as DecoderCounters
                )
            }
            5 -> {
                // Here b is the Context and c the text; a Toast needs a thread with a Looper, so
                // this branch is meant to run on such a thread, such as the main thread.
                Toast.makeText(
                    b as Context,
                    c as CharSequence,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                val update = b as List<*>
                val chatFragment = c as ChatFragment
                // An empty update posts nothing; otherwise an n0_2 task built with code 3, the
                // fragment and the same list is queued on rvMessages, so it runs after work
                // already queued for that view.
                if (!update.isEmpty()) {
                    val vb = chatFragment.getBinding() as FragmentAiChatBinding
                    vb.rvMessages.post(n0_2(3, chatFragment, update))
                }
            }
        }
    }
}
