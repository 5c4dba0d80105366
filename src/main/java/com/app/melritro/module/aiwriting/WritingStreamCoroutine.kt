package com.app.melritro.module.aiwriting

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.flow.FlowCollector

// Streams the expansion into the view model; on failure keeps the partial text,
// or the original text when nothing arrived.
class WritingStreamCoroutine(
    private val request: ChatRequest,
    private val viewModel: AiWritingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every chunk is kept here, so a failure mid-stream can still keep the text that already
        // arrived.
        val builder = StringBuilder()
        try {
            CreationRepository.streamChat(request)
                .collect(WritingStreamCollector(builder, viewModel))
            viewModel.lastPrompt = builder.toString()
            viewModel.isResultShown.value = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.statusMessage.postValue("扩写失败: ${e.message}")
            // Partial text wins; the original text is used only when no chunk arrived before the
            // failure.
            viewModel.lastPrompt =
                builder.toString().ifEmpty { viewModel.originalText }
            viewModel.displayText.value = viewModel.lastPrompt
            viewModel.isResultShown.value = true
        } finally {
            // Runs after success and after failure, so loading and generating are always cleared.
            viewModel.isLoading.value = false
            viewModel.isGenerating.value = false
        }
    }

    private class WritingStreamCollector(
        private val builder: StringBuilder,
        private val viewModel: AiWritingViewModel,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            builder.append(value)
            // Publishes the whole text so far on each chunk, not just the new piece.
            viewModel.displayText.value = builder.toString()
        }
    }
}
