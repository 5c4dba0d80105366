package com.lordetix.melritro.data.entity

/**
 * 模板信息
 */
data class TemplateVO(
    /** 模板ID */
    val id: Int = 0,
    /** 所属分类ID */
    val categoryId: Int = 0,
    /** 模板名称 */
    val name: String = "",
    /** 模板图标 */
    val icon: String = "",
    /** 模板描述 */
    val description: String = "",
    /** 系统提示词 */
    val systemPrompt: String = "",
    /** 是否热门 */
    val isHot: Int = 0,
    /** 模板字段列表 */
    val fields: List<TemplateFieldVO>? = null
)
