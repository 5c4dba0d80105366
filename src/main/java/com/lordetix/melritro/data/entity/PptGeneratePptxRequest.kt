package com.lordetix.melritro.data.entity

/**
 * 生成 PPTX 请求
 */
data class PptGeneratePptxRequest(
    val pptId: String,
    val outlineContent: String,
    val templateName: String
)
