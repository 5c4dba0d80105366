package com.melritro.module.aichat

/**
 * 聊天历史记录
 */
data class ChatHistory(
    val id: String,
    val title: String,
    val lastMessage: String,
    val timestamp: Long
)
