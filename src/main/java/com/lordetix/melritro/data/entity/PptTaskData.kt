package com.lordetix.melritro.data.entity

/**
 * PPT 任务
 */
data class PptTaskData(
    val id: String = ""
)
