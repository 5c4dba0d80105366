package com.lordetix.melritro.data.entity

/**
 * 会话
 */
data class ChatSessionVO(
    val sessionId: String = "",
    val lastMessage: String? = null,
    val configKey: String = "",
    val lastTime: String = ""
)
