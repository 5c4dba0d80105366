package com.lordetix.melritro.repository

import com.lordetix.melritro.data.entity.MultimodalStreamRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList

/**
 * File-understanding stream (doubao/file/stream). Emits content tokens, "__session__:" markers and
 * "__status__:<step>" progress markers on the same flow, like [StreamChatFlow].
 */
fun StreamMultimodalFlow(request: MultimodalStreamRequest): Flow<String> = flow {
    emitSse(CreationRepository.chatServiceLazy.value.chatStream(request))
}

/** The same stream collected into the whole text, markers left out. */
suspend fun GenerateMultimodalText(request: MultimodalStreamRequest): String =
    StreamMultimodalFlow(request).toList().filterNot { it.startsWith("__status__:") || it.startsWith("__session__:") }.joinToString("")
