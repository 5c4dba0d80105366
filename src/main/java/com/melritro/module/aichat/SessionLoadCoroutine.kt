package com.melritro.module.aichat

import com.lordetix.melritro.data.constant.CommonConstants

// Loads a session's messages for the current user.
suspend fun AiChatViewModel.sessionLoadCoroutine(sessionId: String) =
    chatRepository.getChatMessages(sessionId, CommonConstants.USER_ID_STR)
