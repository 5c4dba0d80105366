package com.melritro.module.aichat

import com.app.melritro.module.base.ToastUtil
import kotlinx.coroutines.CoroutineScope

class ErrorLogSuspend(private val viewModel: AiChatViewModel) {
    suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        ToastUtil.showToast("")
    }
}
