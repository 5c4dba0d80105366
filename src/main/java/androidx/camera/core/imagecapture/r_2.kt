/*
 * Runs one deferred action picked by code a, casting b and c to the types that branch needs. Code
 * 0 passes an ImageCaptureException to TakePictureRequest.a, code 1 passes a MediaSource to
 * BasePreloadManager.a, and any other code scrolls a FocusedAiChatActivity's message list. The
 * casts happen only inside run, so a code paired with arguments of the wrong types fails with
 * ClassCastException when the task executes, not when it is built.
 */
package androidx.camera.core.imagecapture

import androidx.camera.core.ImageCaptureException
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import com.lordetix.melritro.databinding.ActivityFocusedAiChatBinding
import com.melritro.module.aichat.FocusedAiChatActivity

class r_2(
    val a: Int,
    val b: Any,
    val c: Any
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                TakePictureRequest.a(b as TakePictureRequest, c as ImageCaptureException)
            }
            1 -> {
                BasePreloadManager.a(b as BasePreloadManager<*>, c as MediaSource)
            }
            else -> {
                val activity = b as FocusedAiChatActivity
                // Only the list's size is read here.
                val messageSize = (c as List<*>).size

                val vb = activity.getBinding() as ActivityFocusedAiChatBinding
                // Targets the last item: 5 messages scroll to position 4, and an empty list does
                // not scroll.
                if (messageSize > 0) vb.rvMessages.smoothScrollToPosition(messageSize - 1)
            }
        }
    }
}
