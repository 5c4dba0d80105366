/*
 * Generates a PPT for one task. It loads the token, polls the view model until the result is
 * ready, then stores the ID and applies the result. Any failure posts a message and clears the
 * generating flag.
 */
package com.melritro.module.aippt

import java.util.concurrent.CancellationException

    /**
     * Generates the PPT for a task and reports failures back to the view model.
     */
    class PptGenerateLambda(
        private val viewModel: PptGenerateViewModel,
        private val taskId: String,
        private val templateId: String,
        private val outlineMarkdown: String
    ) {
        suspend fun run() {
            try {
                if (taskId.isBlank()) throw Exception("任务ID为空，无法生成PPT")
                viewModel.loadPptToken()
                val info = viewModel.pollUntilReady(taskId, templateId, outlineMarkdown)
                // Uses the task ID when the returned pptId is blank.
                viewModel.pptId = info.pptId.ifBlank { taskId }
                viewModel.applyAsyncInfo(info)

            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine is not reported as a generation
                // failure.
                throw e
            } catch (e: Exception) {
                viewModel._messageLive.postValue("PPT生成失败: ${e.message}")
                viewModel._generating.postValue(false)
            }
        }
    }
