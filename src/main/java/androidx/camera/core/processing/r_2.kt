/*
 * Runs one action picked by code a on target b. Code 0 calls SurfaceEdge.d, code 1 calls
 * AudioSource.b, code 2 reports an encoder stop and code 3 finishes a FadeHelper fade. Any other
 * code hides a PptGenerateStreamHolder's view.
 */
package androidx.camera.core.processing

import android.view.View
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.encoder.EncoderCallback
import com.byazt.owd.FadeHelper
import com.melritro.module.aippt.PptGenerateStreamActivity

class r_2(
    val b: Any,
    val a: Int
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                SurfaceEdge.d(b as SurfaceEdge)
            }
            1 -> {
                AudioSource.b(b as AudioSource)
            }
            2 -> {
                val instance = b as EncoderCallback
                instance.onEncodeStop()
            }
            3 -> {
                FadeHelper.finishFade(b as FadeHelper)
            }
            else -> {
                val holder = b as PptGenerateStreamActivity.PptStreamHolder.PptGenerateStreamHolder
                holder.view.visibility = View.GONE
                // Alpha is reset along with hiding, so if the view is later made visible it stays
                // transparent until something raises its alpha.
                holder.view.alpha = 0f
            }
        }
    }
}
