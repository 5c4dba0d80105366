/*
 * Dispatches to one of three actions on target by actionCode; codes other than 0 and 1 finish
 * target as an activity.
 */
package androidx.camera.video

import androidx.camera.video.internal.encoder.EncoderImpl
import com.melritro.module.aippt.PptOutlineResultActivity

// Runs the action selected by actionCode on target.
class TaskRunnable(val target: Any, val actionCode: Int) : Runnable {

    override fun run() {
        // Each branch casts target, so a target of the wrong type throws ClassCastException when
        // run.
        when (actionCode) {
            0       -> VideoCapture.e(target as VideoCapture<*>)
            1       -> EncoderImpl.m(target as EncoderImpl)
            else    -> (target as PptOutlineResultActivity).finish()
        }
    }
}
