package com.lordetix.melritro.data.entity

/**
 * deepseek 对话流请求
 */
data class ChatRequest(
    val appId: String,
    val configKey: String,
    val userId: Int,
    val description: String,
    val variables: ChatVariables? = null
)
