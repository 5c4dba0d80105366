package com.lordetix.melritro.repository

import com.google.gson.Gson
import com.lordetix.melritro.data.entity.MultimodalStreamRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList

/**
 * File-understanding stream (doubao/file/stream). Emits content tokens, "__session__:" markers and
 * "__status__:<step>" progress markers on the same flow, like [StreamChatFlow].
 */
fun StreamMultimodalFlow(request: MultimodalStreamRequest): Flow<String> = flow {
    val body = CreationRepository.chatServiceLazy.value.chatStream(request)
    var currentEvent = ""
    body.byteStream().bufferedReader().use { reader ->
        while (true) {
            val line = reader.readLine() ?: break
            if (line.startsWith("event:")) {
                currentEvent = line.removePrefix("event:").trim()
                continue
            }
            if (!line.startsWith("data:")) {
                if (line.isBlank()) currentEvent = ""
                continue
            }
            val payloadText = line.removePrefix("data:").trim()
            if (payloadText == "[DONE]") break
            when (currentEvent) {
                "status" -> runCatching { Gson().fromJson(payloadText, SseStatus::class.java)?.step }
                    .getOrNull()?.takeIf { it.isNotBlank() }?.let { emit("__status__:$it") }
                "failed", "fail", "error" -> throw IllegalStateException(
                    CreationRepository.instance.extractContent(payloadText) ?: payloadText.ifBlank { "请求失败，请重试" }
                )
                else -> {
                    runCatching { Gson().fromJson(payloadText, SseSession::class.java)?.sessionId }
                        .getOrNull()?.takeIf { it.isNotBlank() }?.let { emit("__session__:$it") }
                    val token = CreationRepository.instance.extractContent(payloadText)
                    if (!token.isNullOrEmpty()) emit(token)
                }
            }
        }
    }
}

/** The same stream collected into the whole text, markers left out. */
suspend fun GenerateMultimodalText(request: MultimodalStreamRequest): String =
    StreamMultimodalFlow(request).toList().filterNot { it.startsWith("__status__:") || it.startsWith("__session__:") }.joinToString("")
