package com.lordetix.melritro.data.entity

/**
 * 会话消息；deleted 非 0 表示已删除
 */
data class ChatMessageVO(
    val id: String = "",
    val role: String? = null,
    val content: String? = null,
    val deleted: Int? = null,
    val inputUrl: String? = null,
    val audioUrl: String? = null,
    val imageUrls: String? = null,
    val resultUrl: String? = null,
    val configKey: String? = null,
    val requestCode: String? = null,
    val createdTime: String? = null
)
