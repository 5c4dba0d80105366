/*
 * One object serves as three callbacks over the single captured value a, and each callback casts a
 * to what it needs. As an activity-result callback it treats a as an AiLipSyncActivity. As e and
 * as a TransformationInfoListener it treats a as a String-keyed map and forwards to CopyOptions.e
 * or SurfaceProcessorNode.a.
 */
package androidx.camera.core.processing

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.SurfaceRequest
import cn.hutool.core.bean.copier.CopyOptions
import cn.hutool.core.lang.e
import com.melritro.module.ailipsync.AiLipSyncActivity

class y_2(
    val a: Any
) : SurfaceRequest.TransformationInfoListener,
    e,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        val activity = a as AiLipSyncActivity
        val uri = activityResult.data?.data
        // A result without an Intent or without a data URI sets no audio.
        if (uri != null) {
            // When no file name can be read for the URI, the name audio.m4a is used.
            val result = activity.queryFileName(uri) ?: "audio.m4a"
            activity.getViewModel().setAudio(uri, result, 0)
        }
    }

    override fun a(o: Any?): Any? {
        val target = a as Map<String, Any>
        return CopyOptions.e(o as String?, target)
    }

    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        val target = a as Map<String, Any>
        SurfaceProcessorNode.a(target, transformationInfo)
    }
}
