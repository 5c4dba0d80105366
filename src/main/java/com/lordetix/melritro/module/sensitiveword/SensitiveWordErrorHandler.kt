package com.lordetix.melritro.module.sensitiveword

/**
 * 敏感词检测错误处理
 */
class SensitiveWordErrorHandler(private val viewModel: SensitiveWordViewModel) {

    suspend fun handle(e: Throwable) {
        viewModel.mutableDetectState.value = SensitiveWordViewModel.DetectState.FAILED
        viewModel.mutableErrorMessage.value = e.message ?: ""
    }
}
