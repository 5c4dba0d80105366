/*
 * Publishes the assistant id with its target favorite state to progress. For example, a null
 * override with isFavorite true gives Pair(id, false).
 */
package com.melritro.module.aichat

import com.lordetix.melritro.data.entity.AssistantVO

internal suspend fun AiChatViewModel.toggleFavoriteCoroutine(
    assistant: AssistantVO,
    itemOverride: Boolean?
) {
    // 未给出结果时取当前收藏状态的反值
    val newState = (itemOverride ?: !assistant.isFavorite)
    progress.value = Pair(assistant.id, newState)
}
