package com.lordetix.melritro.data.entity

/**
 * 助手分类；children 为子分类，assistants 为本分类下的助手
 */
data class AssistantCategoryVO(
    val name: String = "",
    val sort: Int? = null,
    val children: List<AssistantCategoryVO>? = null,
    val assistants: List<AssistantVO>? = null
)
