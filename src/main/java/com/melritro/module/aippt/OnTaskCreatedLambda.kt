/*
 * Records the created task id on the view model, then suspends while the view model fetches the
 * outline.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * OnTaskCreatedLambda.kt
 *
 * [内部] 绑定 viewModel 的闭包，用于任务创建完成时处理并获取大纲
 */
internal class OnTaskCreatedLambda(private val viewModel: PptOutlineViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, id: String) {
        viewModel.taskId = id
        viewModel.fetchOutline()
    }
}
