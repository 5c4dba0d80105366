/*
 * Reacts to a failure by putting a fixed retry-later message in the view model's result text; the
 * error and scope are not used.
 */
package com.melritro.module.aivideo

import kotlinx.coroutines.CoroutineScope

class VideoServerBusyHandler(
    private val viewModel: AiVideoViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        viewModel.resultTextData.value = "当前服务紧张，请稍后重试"
    }
}
