/*
 * Keeps messages with non-blank content that matches none of the view model's loading texts.
 */
package com.melritro.module.aichat

class UnseenMessageFilter(
    private val viewModel: AiChatViewModel,
) : (ChatMessage) -> Boolean {
    override fun invoke(m: ChatMessage): Boolean =
        m.content.isNotBlank() && !viewModel.loadingTexts.contains(m.content)
}
