/*
 * Creates a PPT task titled from the activity's outline markdown. Given a non-blank id, it opens
 * the generation screen with the template, the outline and the task id. Any failure shows a toast,
 * and the generate button is reset either way.
 */
package com.melritro.module.aippt

import android.widget.Toast
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.databinding.ActivityPptTemplateMoreBinding
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.CoroutineScope

/**
 * GeneratePptLambda.kt
 *
 * [内部] 绑定 activity 和 templateId 的闭包，用于创建 PPT 任务并跳转到生成页
 */
internal class GeneratePptLambda(private val activity: PptTemplateMoreActivity, private val templateId: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val derivedTitle = PptTemplateMoreActivity.deriveTitle(activity.outlineMarkdown)
            val response = CreationRepository.createPptTask(CommonConstants.USER_ID_STR, derivedTitle)
            // A null response or a blank id is treated like a failed call, so it ends in the toast
            // branch.
            val newTaskId = response?.id?.takeIf { it.isNotBlank() } ?: throw IllegalStateException("任务ID为空")
            PptGenerateStreamActivity.PptLauncher.start(activity, templateId, activity.outlineMarkdown, newTaskId)
        } catch (e: Exception) {
            Toast.makeText(activity, "创建任务失败，请稍后重试", Toast.LENGTH_SHORT).show()
        } finally {
            activity.isGenerating = false
            // Views are touched only while the activity is still alive, since the coroutine can
            // finish after the activity closes.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val binding = activity.binding as ActivityPptTemplateMoreBinding
                binding.btnGeneratePpt.isEnabled = true
                binding.btnGeneratePpt.text = "合成PPT"
            }
        }
    }
}
