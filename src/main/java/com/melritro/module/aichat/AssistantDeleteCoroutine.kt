/*
 * Toggles the favorite state of the given assistant for the fixed user id through the chat
 * repository.
 */
package com.melritro.module.aichat

import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.AssistantVO

internal suspend fun AiChatViewModel.assistantDeleteCoroutine(assistant: AssistantVO) =
    chatRepository.toggleFavoriteAssistant(assistant.id, CommonConstants.USER_ID_INT)
