package com.lordetix.melritro.data.entity

/**
 * 对话请求的变量
 */
data class ChatVariables(
    val fieldsValue: List<ChatFieldValue>
)
