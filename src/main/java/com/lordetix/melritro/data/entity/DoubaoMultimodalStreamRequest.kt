package com.lordetix.melritro.data.entity

/**
 * 豆包多模态对话流请求
 */
data class DoubaoMultimodalStreamRequest(
    val appId: String,
    val apiType: String,
    val userId: Long,
    val content: String,
    val images: List<String>?,
    val sessionId: String?,
    val history: List<HistoryMessage>
)
