package com.lordetix.melritro.data.entity

/**
 * 助手
 */
data class AssistantVO(
    val id: Int = 0,
    val name: String = "",
    val avatar: String? = null,
    val heat: String? = null,
    var isFavorite: Boolean = false
)
