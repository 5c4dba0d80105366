package com.lordetix.melritro.data.entity

/**
 * PPT 模板筛选项
 */
data class PptTemplateOptions(
    val category: List<PptOptionItem> = emptyList(),
    val style: List<PptOptionItem> = emptyList(),
    val themeColor: List<PptOptionItem> = emptyList()
)
