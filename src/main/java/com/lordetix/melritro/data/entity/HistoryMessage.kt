package com.lordetix.melritro.data.entity

/**
 * 多模态对话的一条历史消息
 */
data class HistoryMessage(
    val role: String,
    val content: String
)
