/*
 * Takes a fetched message list, clears the view model's loading flag, and either publishes the
 * first non-deleted assistant message with a result URL or shows a not-found toast.
 */
package com.melritro.module.aiimage.history

import com.lordetix.melritro.data.entity.ChatMessageVO

/**
 * 协程包装：从消息列表中挑选出第一条含结果 URL 的助手消息并回传
 */
internal class PickResultCoroutine(private val viewModel: AiImageHistoryViewModel) {
    suspend operator fun invoke(list: List<ChatMessageVO>?) {
        viewModel._loading.value = false
        // A null list or no matching message falls through to the toast.
        val result = list
            ?.filter { (it.deleted ?: 0) == 0 && it.role == "assistant" }
            ?.firstOrNull { !it.resultUrl.isNullOrEmpty() }
        if (result != null) {
            viewModel._resultMessage.value = result
        } else {
            viewModel.showToast("未找到生成结果")
        }
    }
}
