/*
 * Converts chat sessions into ChatHistory entries and replaces the view model's history list,
 * using an empty list when sessions is null.
 */
package com.melritro.module.aichat

import com.lordetix.melritro.data.entity.ChatSessionVO
import java.text.SimpleDateFormat
import java.util.Locale

internal class SessionMapper(private val viewModel: AiChatViewModel) {
    suspend operator fun invoke(sessions: List<ChatSessionVO>?) {
        // The title is the first 30 characters of lastMessage, or configKey when that is null or
        // empty.
        val mappedList = sessions?.map { session ->
            ChatHistory(
                id = session.sessionId,
                title = session.lastMessage?.take(30)?.takeIf { it.isNotEmpty() } ?: session.configKey,
                lastMessage = session.lastMessage ?: "",
                timestamp = try {
                    // lastTime is read as a zone-less stamp in the device's default time zone; a
                    // null result or any parse failure gives 0.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(session.lastTime)?.time ?: 0L
                } catch (e: Throwable) { 0L }
            )
        } ?: emptyList()
        viewModel.historyList.value = mappedList
    }
}
