/*
 * Wraps a suspend call that fetches all messages of the item's session through the view model's
 * repository, passing null as the second argument.
 */
package com.melritro.module.aiimage.history

import com.lordetix.melritro.data.entity.ChatMessageVO

/**
 * 协程包装：拉取某会话的全部消息以获取 prompt/resultUrl
 */
internal class FetchItemMessagesCoroutine(
    private val viewModel: AiImageHistoryViewModel,
    private val item: AiImageHistoryItem
) {
    suspend operator fun invoke(): List<ChatMessageVO>? {
        return viewModel.repository.getChatMessages(item.sessionId, null)
    }
}
