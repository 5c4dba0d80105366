package com.lordetix.melritro.data.entity

/**
 * 模板分类
 */
data class TemplateCategoryVO(
    /** 分类ID */
    val id: Int,
    /** 分类名称 */
    val name: String,
    /** 分类图标 */
    val icon: String,
    /** 排序值 */
    val sort: Int
)
