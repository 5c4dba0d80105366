/*
 * Runnable whose kind picks one of three static helpers on SurfaceRequest, TakePictureRequest and
 * LiveDataObservable, or, for any other kind, schedules follow-up work on a
 * FocusedAiChatActivity's message list.
 */
package androidx.camera.core

import androidx.camera.core.imagecapture.r_2
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.LiveDataObservable
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.melritro.module.aichat.FocusedAiChatActivity

class o0_2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> SurfaceRequest.b(
                first as SurfaceRequest.TransformationInfoListener,
                second as SurfaceRequest.TransformationInfo,
            )

            1 -> TakePictureRequest.b(
                first as TakePictureRequest,
                second as ImageCapture.OutputFileResults,
            )

            2 -> LiveDataObservable.c(
                first as LiveDataObservable<*>,
                second as CallbackToFutureAdapter.Completer<*>,
            )

            else -> {
                first as List<*>
                second as FocusedAiChatActivity
                // An empty message list posts nothing. Otherwise an r_2 built from kind 2, the
                // activity and the list is queued with post, so it runs later on the view's thread
                // rather than now.
                if (first.isNotEmpty()) {
                    second.getBinding().rvMessages.post(
                        r_2(
                            2,
                            second,
                            first,
                        ),
                    )
                }
            }
        }
    }
}
