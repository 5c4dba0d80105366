/*
 * Uploads the chosen file and creates a PPT task from the returned hash. It then wraps the task
 * id, file name and the view model's current length and language choices into a TaskCreatedEvent.
 */
package com.melritro.module.aippt

import android.net.Uri
import com.lordetix.melritro.data.constant.CommonConstants

internal class UploadDocumentLambda(
    private val viewModel: AiPptViewModel,
    private val fileUri: Uri,
    private val fileName: String,
    private val fileMime: String,
    private val fileType: String
) {
    suspend operator fun invoke(): AiPptViewModel.TaskCreatedEvent {
        val fileHash = viewModel.uploadFile(fileUri, fileName, fileMime)
        val taskResp = viewModel.repository.createPptTask(
            CommonConstants.USER_ID_STR, fileName, fileType, listOf(fileHash)
        ) ?: throw Exception("创建任务失败，服务器无响应")
        val taskId = taskResp.id.takeIf { it.isNotEmpty() }
            ?: throw Exception("创建任务失败，任务ID为空")
        return AiPptViewModel.TaskCreatedEvent(taskId, fileName, viewModel.getLengthLabel(), viewModel.getLanguageCode())
    }
}
