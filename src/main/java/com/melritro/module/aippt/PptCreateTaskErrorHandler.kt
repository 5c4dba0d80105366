/*
 * Puts the throwable's message, or a fixed fallback when it has none, into the error value and
 * clears loading.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel
class PptCreateTaskErrorHandler(private val viewModel: PptOutlineViewModel) {
    operator fun invoke(throwable: Throwable) {
        viewModel.errorMessage.value = throwable.message ?: "创建任务失败，请重试"
        viewModel.isLoading.value = false
    }
}
