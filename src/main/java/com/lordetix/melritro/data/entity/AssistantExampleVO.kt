package com.lordetix.melritro.data.entity

/**
 * 助手示例问题
 */
data class AssistantExampleVO(
    val name: String = "",
    val sort: Int? = null
)
