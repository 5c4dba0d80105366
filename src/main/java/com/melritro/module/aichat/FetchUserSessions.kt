/*
 * Asks the view model's chat repository for the given user's sessions.
 */
package com.melritro.module.aichat

internal class FetchUserSessions(private val viewModel: AiChatViewModel, private val userId: String) {
    suspend operator fun invoke() = viewModel.chatRepository.getChatSessions(userId)
}
