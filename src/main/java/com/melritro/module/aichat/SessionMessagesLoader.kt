/*
 * Turns a session's stored message records into chat messages and publishes them to the view
 * model. Records whose deleted flag is non-zero are dropped. Each remaining record gets at most
 * one attachment, built from the first non-blank of its input, audio, image or result URL. A null
 * list gives an empty list, and chatEmpty is set after messages so both reflect the same result.
 */
package com.melritro.module.aichat

import android.net.Uri
import com.google.gson.Gson
import com.lordetix.melritro.data.entity.ChatMessageVO
import kotlinx.coroutines.CoroutineScope

class SessionMessagesLoader(private val viewModel: AiChatViewModel, private val sessionId: String) {
    fun invoke(scope: CoroutineScope, list: List<ChatMessageVO>?) {
        // A null deleted flag counts as 0, so such records are kept.
        val loaded: List<ChatMessage> = list?.filter { (it.deleted ?: 0) == 0 }?.map { vo ->
            val attachment = run {
                val url = vo.inputUrl?.takeIf { it.isNotBlank() }
                    ?: vo.audioUrl?.takeIf { it.isNotBlank() }
                    ?: vo.imageUrls?.takeIf { it.isNotBlank() }
                    ?: vo.resultUrl?.takeIf { it.isNotBlank() } ?: return@run null
                val trimmed = url.trim()

                // 兼容 JSON 数组格式：["url1","url2"] → 取第一个
                val actualUrl = if (trimmed.startsWith("[")) {
                    try {
                        val arr = Gson().fromJson(url, Array<String>::class.java)
                        arr?.firstOrNull()
                    } catch (e: Exception) {
                        url
                    }
                } else url

                if (actualUrl == null || actualUrl.isBlank()) return@run null
                val name = actualUrl.substringAfterLast('/').substringBefore('?').ifEmpty { "" }
                // The config key takes precedence. Without a known key, the lowercased extension
                // decides, so "photo.JPG" maps to image/jpeg, and a name with no dot is matched as
                // a whole.
                val mime = when (vo.configKey) {
                    "understand_image" -> "image/*"
                    "understand_music" -> "audio/*"
                    "understand_video" -> "video/*"
                    "understand_doc" -> "application/octet-stream"
                    else -> when (name.lowercase().substringAfterLast('.')) {
                        "jpg", "jpeg" -> "image/jpeg"
                        "png" -> "image/png"
                        "gif" -> "image/gif"
                        "webp" -> ""
                        "mp3" -> "audio/mpeg"
                        "wav" -> "audio/wav"
                        "mp4" -> "video/mp4"
                        "pdf" -> "application/pdf"
                        "txt" -> "text/plain"
                        "doc", "docx" -> "application/msword"
                        "xls", "xlsx" -> "application/vnd.ms-excel"
                        "ppt", "pptx" -> "application/vnd.ms-powerpoint"
                        else -> "application/octet-stream"
                    }
                }
                ChatMessage.Attachment(
                    uri = Uri.parse(actualUrl),
                    name = name,
                    mimeType = mime
                )
            }
            ChatMessage(
                id = "${sessionId}_${vo.id}",
                role = if (vo.role == "user") ChatMessage.Role.USER else ChatMessage.Role.ASSISTANT,
                content = vo.content ?: "",
                attachment = attachment
            )
        } ?: emptyList()
        viewModel.messages.value = loaded
        viewModel.chatEmpty.value = loaded.isEmpty()
    }
}
