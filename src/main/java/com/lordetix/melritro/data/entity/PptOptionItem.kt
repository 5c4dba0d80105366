package com.lordetix.melritro.data.entity

/**
 * PPT 模板筛选项的一项；value 为空表示不筛选
 */
data class PptOptionItem(
    val name: String = "",
    val value: String = ""
)
