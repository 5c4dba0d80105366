package com.lordetix.melritro.data.entity

/**
 * 通义任务状态
 */
data class TongyiTaskResponse(
    val status: String? = null,
    val resultUrl: String? = null,
    val fileSize: Long? = null
)
