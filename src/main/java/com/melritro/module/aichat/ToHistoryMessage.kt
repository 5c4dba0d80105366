/*
 * Converts a chat message to a history entry: the user role becomes "user", any other role
 * "assistant".
 */
package com.melritro.module.aichat

import com.lordetix.melritro.data.entity.HistoryMessage

object ToHistoryMessage : (ChatMessage) -> HistoryMessage {
    override fun invoke(m: ChatMessage): HistoryMessage =
        HistoryMessage(
            role = if (m.role == ChatMessage.Role.USER)
                "user" else "assistant",
            content = m.content,
        )
}
