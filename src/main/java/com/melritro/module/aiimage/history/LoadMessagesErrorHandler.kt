/*
 * Clears the history loading flag and shows a toast when loading messages fails.
 */
package com.melritro.module.aiimage.history

/**
 * 加载消息失败处理
 */
internal fun AiImageHistoryViewModel.LoadMessagesErrorHandler(e: Throwable) {
    loading.value = false
    showToast("加载消息失败")
}
