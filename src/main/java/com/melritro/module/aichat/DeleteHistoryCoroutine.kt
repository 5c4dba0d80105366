/*
 * Suspends while the view model's repository deletes the session with this history's id.
 */
package com.melritro.module.aichat

class DeleteHistoryCoroutine(
    private val viewModel: AiChatViewModel,
    private val history: ChatHistory,
) {
    suspend fun delete() {
        viewModel.chatRepository.deleteChatSession(history.id)
    }
}
