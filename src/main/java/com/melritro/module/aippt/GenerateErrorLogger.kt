/*
 * Shows the same fixed user-facing text on errorMessage for any failure, whatever the throwable
 * was.
 */
package com.melritro.module.aippt

import kotlinx.coroutines.CoroutineScope

class GenerateErrorLogger(private val viewModel: AiPptViewModel) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        // Built for logging; not emitted.
        val logMessage = "message=" + error.message
        viewModel.errorMessage.value = "当前服务紧张，请稍后重试"
    }
}
