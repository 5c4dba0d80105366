/*
 * Reacts to a coroutine failure by showing a short toast, whatever the error.
 */
package com.melritro.module.aichat

import app.util.ToastUtils
import kotlinx.coroutines.CoroutineScope

class ErrorLogSuspend(private val viewModel: AiChatViewModel) {
    suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        ToastUtils.showShort("")
    }
}
