package com.melritro.module.aippt

class PptCreateTaskErrorHandler(private val viewModel: PptOutlineViewModel) {
    operator fun invoke(throwable: Throwable) {
        // Falls back to a fixed text when the throwable has no message.
        viewModel.errorData.value = throwable.message ?: "创建任务失败，请重试"
        // Clears loading so the progress state ends on failure.
        viewModel.loadingData.value = false
    }
}
