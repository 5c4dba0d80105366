/*
 * Runnable that, by kind, resets a Preview (0), calls an EncoderImpl helper (1) or, for any other
 * kind, redraws every row of an OutlineResultAdapter.
 */
package androidx.camera.core

import androidx.camera.video.internal.encoder.EncoderImpl
import com.melritro.module.aippt.PptOutlineResultActivity

class e0_2
    (
    val owner: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (owner as Preview).notifyReset()
            1 -> EncoderImpl.o(owner as EncoderImpl)
            else -> (owner as PptOutlineResultActivity.OutlineResultAdapter).notifyDataSetChanged()
        }
    }
}
