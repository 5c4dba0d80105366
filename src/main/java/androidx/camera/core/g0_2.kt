/*
 * Runnable whose kind picks one action on owner: resetting a Preview, signalling that a camera can
 * open, sending a chat message, or hiding the PPT progress layout. owner must be of the type its
 * kind expects.
 */
package androidx.camera.core

import androidx.camera.core.impl.CameraStateRegistry
import app.list.LoadMoreHelper
import com.lordetix.melritro.databinding.ActivityPptGenerateStreamBinding
import com.melritro.module.aichat.FocusedAiChatActivity
import com.melritro.module.aippt.PptGenerateStreamActivity

class g0_2(
    val owner: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (owner as Preview).notifyReset()
            1 -> (owner as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            2 -> (owner as LoadMoreHelper).javaClass
            3 -> {
                owner as FocusedAiChatActivity
                val DEFAULT_PARAM = FocusedAiChatActivity.DEFAULT
                // When prompt is null, a default request to analyse the image is sent along with
                // the pending attachment.
                owner.getViewModel().sendMessage(owner.prompt ?: "请分析这张图片", owner.pendingAttachment
                )
            }
            else -> {
                owner as PptGenerateStreamActivity
                val ARG_TASK_ID_PARAM = PptGenerateStreamActivity.DEFAULT
                (owner.getBinding() as ActivityPptGenerateStreamBinding).layoutProgressInfo.visibility = 8
                (owner.getBinding() as ActivityPptGenerateStreamBinding).layoutProgressInfo.alpha = 1f
            }

        }
    }
}
