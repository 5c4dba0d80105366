/*
 * Runnable that runs one of six actions chosen by caseId, casting target and argument to the types
 * that case expects, so a mismatched pair throws ClassCastException when run. Cases 0 to 4 forward
 * the pair to a static helper on a camera or media3 class. Any other caseId sets up camera use
 * cases for a LipSyncCameraActivity: it waits on the Future in target for the
 * ProcessCameraProvider, builds a preview and an HD recorder, stores the VideoCapture on the
 * activity and binds both to the activity's lifecycle on the front camera.
 */
package androidx.camera.core

import android.util.Log
import androidx.camera.core.processing.SurfaceProcessorWithExecutor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.encoder.InputBuffer
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import com.google.common.util.concurrent.n_2
import com.melritro.module.ailipsync.LipSyncCameraActivity
import java.io.IOException
import java.util.concurrent.Future

class d0_2(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> Preview.b(
                target as Preview.SurfaceProvider,
                argument as SurfaceRequest,
            )

            1 -> SurfaceProcessorWithExecutor.a(
                target as SurfaceProcessorWithExecutor,
                argument as SurfaceRequest,
            )

            2 -> AudioSource.h(
                target as AudioSource,
                argument as BufferProvider<InputBuffer>,
            )

            3 -> DownloadHelper.d(
                target as DownloadHelper,
                argument as IOException,
            )

            4 -> PreloadMediaSource.d(
                target as PreloadMediaSource,
                argument as Timeline,
            )

            else -> {
                val future: Future<*> = target as n_2<*>
                val target = argument as LipSyncCameraActivity
                val DEFAULT_PARAM = LipSyncCameraActivity.defaultFlag
                // get() blocks the running thread until the provider future completes; it sits
                // outside the try below, so an ExecutionException or interruption propagates out
                // of run instead of being logged.
                val cameraProvider = future.get() as ProcessCameraProvider

                // 预览直接输出到 PreviewView
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(target.getBinding().previewView.surfaceProvider)

                val recorder = Recorder.Builder()
                    .setQualitySelector(QualitySelector.from(Quality.HD))
                    .build()
                // Assigned before binding because the bind call reads target.videoCapture back, so
                // the stored and the bound use case are the same instance.
                target.videoCapture = VideoCapture.withOutput(recorder)

                try {
                    // 先解绑，再重新绑定
                    cameraProvider.unbindAll()
                    // unbindAll first removes use cases bound earlier, so running this case again
                    // replaces them rather than adding to them.
                    cameraProvider.bindToLifecycle(
                        target,
                        CameraSelector.DEFAULT_FRONT_CAMERA,
                        preview,
                        target.videoCapture
                    )
                } catch (e: Exception) {
                    // A binding failure is only logged; videoCapture stays assigned on the
                    // activity even though it was not bound.
                    Log.e("LipSyncCameraActivity", "Use case binding failed", e)
                }
            }
        }
    }
}
