/*
 * Runs one action picked by code a on the untyped target b: 0 makes a TakePictureManager issue its
 * next request, and any other code scrolls a WritingResultActivity's content to the bottom.
 */
package androidx.camera.core.imagecapture

import android.view.View
import com.lordetix.melritro.databinding.ActivityWritingResultBinding
import com.melritro.module.writing.WritingResultActivity

class q_2(
    val b: Any,
    val a: Int
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                (b as TakePictureManager).issueNextRequest()
            }
            else -> {
                val activity = b as WritingResultActivity
                val vb = activity.getBinding() as ActivityWritingResultBinding
                vb.scrollContent.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
