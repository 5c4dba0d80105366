/*
 * Reports any failed operation with a generic toast and ignores the throwable itself.
 */
package com.melritro.module.aichat

internal fun AiChatViewModel.operationErrorHandler(e: Throwable) {
    showToast("操作失败")
}
