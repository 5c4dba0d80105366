package com.lordetix.melritro.data.entity

/**
 * 模板字段
 * 属于 TemplateVO 的嵌套子结构
 */
data class TemplateFieldVO(
    /** 字段ID */
    val id: Int = 0,
    /** 字段标识key */
    val fieldKey: String = "",
    /** 文本字段名称 */
    val fieldName: List<String>? = null,
    /** 字段类型 */
    val fieldType: String = "",
    /** 是否必填 */
    val required: Boolean = false,
    /** 最大长度 */
    val maxLength: Int = 0,
    /** 排序值 */
    val sort: Int = 0
)
