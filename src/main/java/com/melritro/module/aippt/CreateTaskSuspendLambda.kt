/*
 * Creates a PPT task through the view model's repository for a fixed user id and the bound prompt.
 * It returns the new task id, or throws when the response or the id is missing.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel
import com.lordetix.melritro.data.constant.CommonConstants
import kotlinx.coroutines.CoroutineScope

/**
 * CreateTaskSuspendLambda.kt
 *
 * [内部] 绑定 viewModel 和 prompt 的闭包，用于挂起任务创建流程
 */
internal class CreateTaskSuspendLambda(private val viewModel: PptOutlineViewModel, private val prompt: String) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        val response = viewModel.repository.createPptTask(CommonConstants.USER_ID_STR, prompt)
        // An empty id and a null response fail with different messages.
        if (response != null) return response.id.takeIf { it.isNotEmpty() }
                ?: throw Exception("创建任务失败，任务ID为空")
        throw Exception("创建任务失败，服务器无响应")
    }
}
