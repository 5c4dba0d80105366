/*
 * Suspends to fetch example data for one assistant id from the view model's repository.
 */
package com.melritro.module.aichat

class LoadAssistantCoroutine(
    private val viewModel: AiChatViewModel,
    private val assistantId: Int,
) {
    suspend fun load() = viewModel.chatRepository.getAssistantExamples(assistantId)
}
