/*
 * Collects a text stream into one growing buffer and publishes the running body to streamText.
 * Loading and error track the stream's start, failure and completion. Chunks that carry status or
 * session markers are dropped.
 */
package com.melritro.module.writing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 消费 [stream]，更新加载状态、错误信息与生成的正文。
 */
internal suspend fun WritingViewModel.streamGenerate(stream: Flow<String>) {
    val builder = StringBuilder()
    var failed = false
    stream
        .onStart {
            // 启动时发出加载状态
            loading.postValue(true)
            // Clears the error and text left over from the previous run.
            error.postValue(null)
            streamText.postValue("")
        }
        .catch { e ->
            failed = true
            error.postValue("生成失败: " + e.message)
        }
        .onCompletion {
            loading.postValue(false)
            // Reports empty output only when no exception was caught, so a failure message is not
            // overwritten.
            if (builder.isEmpty() && !failed) {
                error.postValue("生成内容为空")
            }
        }
        .collect { chunk ->
            // 本页忽略 status/session 标记，不拼进 streamText，避免干扰正文。
            if (!chunk.startsWith("__status__:") && !chunk.startsWith("__session__:")) {
                builder.append(chunk)
                // Posts the whole body so far, not the chunk. For example, chunks "ab" then "c"
                // post "ab" and then "abc".
                streamText.postValue(builder.toString())
            }
        }
}
