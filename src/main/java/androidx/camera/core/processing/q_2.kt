/*
 * Runs one action picked by code a on target b: 0 calls SurfaceEdge.e, 1 calls EncoderImpl.l, 2
 * starts a FadeHelper fade, and any other code calls update on a PptGenerateStreamHolder; b must
 * match the chosen branch's type.
 */
package androidx.camera.core.processing

import androidx.camera.video.internal.encoder.EncoderImpl
import com.byazt.owd.FadeHelper
import com.melritro.module.aippt.PptGenerateStreamActivity

class q_2(
    val b: Any,
    val a: Int
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                SurfaceEdge.e(b as SurfaceEdge)
            }
            1 -> {
                EncoderImpl.l(b as EncoderImpl)
            }
            2 -> {
                FadeHelper.startFade(b as FadeHelper)
            }
            else -> {
                val holder = b as PptGenerateStreamActivity.PptStreamHolder.PptGenerateStreamHolder
                holder.update()
            }
        }
    }
}
