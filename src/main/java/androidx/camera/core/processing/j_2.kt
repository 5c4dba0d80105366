/*
 * Runs one action picked by code a on the target b. Codes 0 to 3 pass b to a static method of
 * DefaultSurfaceProcessor, BufferedAudioStream, Carousel or BcjHelper, and any other code finishes
 * a VoiceRecordDialog's recording.
 */
package androidx.camera.core.processing

import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.constraintlayout.helper.widget.Carousel
import com.byazt.bcj.BcjHelper
import com.melritro.module.ailipsync.VoiceRecordDialog

class j_2(
    val b: Any,
    val a: Int
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                DefaultSurfaceProcessor.l(b as DefaultSurfaceProcessor)
            }
            1 -> {
                BufferedAudioStream.a(b as BufferedAudioStream)
            }
            2 -> {
                Carousel.a(b as Carousel)
            }
            3 -> {
                BcjHelper.runTask(b as BcjHelper)
            }
            else -> {
                val instance = b as VoiceRecordDialog
                instance.finishRecording()
            }
        }
    }
}
