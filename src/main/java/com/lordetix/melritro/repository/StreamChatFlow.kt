/*
 * Turns one multimodal chat request into a Flow of strings, whether the server answers with a
 * single JSON reply or a server-sent event stream. StreamChatFlow sends the request with the
 * repository's headers and picks a path by content type. Either path mixes answer text with
 * "__session__:" and "__status__:" marker strings on the same flow, so collectors must tell them
 * apart by prefix. Failures reach the collector as IllegalStateException.
 */
package com.lordetix.melritro.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import com.lordetix.melritro.data.entity.DoubaoMultimodalStreamRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

fun StreamChatFlow(request: DoubaoMultimodalStreamRequest): Flow<String> = flow {
    val body = CreationRepository.chatServiceLazy.value.doubaoMultimodalStream(
        request,
        CreationRepository.buildHeaders()
    )
    // A missing content type becomes "" and so takes the SSE path; "application/json;
    // charset=utf-8" takes the JSON path, while a type that also contains "stream" does not.
    val contentType = body.contentType()?.toString().orEmpty()
    // A plain JSON reply carries the whole answer at once instead of an SSE stream
    if (contentType.contains("application/json") && !contentType.contains("stream")) {
        val responseText = body.string()
        // Session ids are passed downstream as a prefixed marker
        runCatching { Gson().fromJson(responseText, SseSession::class.java)?.sessionId }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { emit("__session__:$it") }
        val content = CreationRepository.instance.extractContent(responseText)
        // Empty content is an error; the message comes from the reply's msg, message or error
        // field if one parses, else a fixed text.
        if (content.isNullOrEmpty()) {
            val msg = runCatching {
                CreationRepository.instance.firstStringField(
                    Gson().fromJson(responseText, JsonObject::class.java), "msg", "message", "error")
            }.getOrNull()
            throw IllegalStateException(msg ?: "服务器返回空内容")
        }
        emit(content)
        // The body is already consumed by string(), so the SSE reader must not run.
        return@flow
    }
    emitSse(body)
}

/**
 * Reads an SSE body: content tokens, "__session__:" markers and "__status__:<step>" progress
 * markers, all on the collector's flow.
 */
internal suspend fun FlowCollector<String>.emitSse(body: ResponseBody) {
    // Holds the latest event name until a blank line ends the block, so each data line is routed
    // by the event it belongs to.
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
            // "[DONE]" stops reading; use then closes the reader.
            if (payloadText == "[DONE]") break

            when (currentEvent) {
                "status" -> runCatching { Gson().fromJson(payloadText, SseStatus::class.java)?.step }
                    .getOrNull()?.takeIf { it.isNotBlank() }?.let { emit("__status__:$it") }

                "session" -> {
                    runCatching { Gson().fromJson(payloadText, SseSession::class.java)?.sessionId }
                        .getOrNull()
                        ?.takeIf { it.isNotBlank() }
                        ?.let { emit("__session__:$it") }
                }

                "failed", "fail", "error" -> {
                    // A failure event ends the flow; the message falls back from extracted content
                    // to the raw payload to a fixed text.
                    val error = CreationRepository.instance.extractContent(payloadText)
                    throw IllegalStateException(
                        error ?: payloadText.ifBlank { "请求失败，请重试" }
                    )
                }

                else -> {
                    // Untagged data may still carry a session id, which is emitted before that
                    // line's token.
                    runCatching { Gson().fromJson(payloadText, SseSession::class.java)?.sessionId }
                        .getOrNull()
                        ?.takeIf { it.isNotBlank() }
                        ?.let { emit("__session__:$it") }

                    val token = CreationRepository.instance.extractContent(payloadText)
                    if (!token.isNullOrEmpty()) emit(token)
                }
            }
        }
    }
}
