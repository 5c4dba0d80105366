package com.lordetix.melritro.data.entity

/**
 * 对话请求的一个变量
 */
data class ChatFieldValue(
    val name: String,
    val value: String
)
