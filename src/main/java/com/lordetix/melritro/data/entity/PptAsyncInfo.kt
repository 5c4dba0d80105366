package com.lordetix.melritro.data.entity

/** 异步PPT生成信息 */
data class PptAsyncInfo(
    val pptId: String = "",
    val status: String = "",
    val current: Int = 0,
    val total: Int = 0,
    val progress: Int = 0,
    val pptxProperty: String = "",
    val isDone: Boolean = false,
    val fileUrl: String = "",
    val pptName: String = "",
    val uploadStatus: String = ""
)
