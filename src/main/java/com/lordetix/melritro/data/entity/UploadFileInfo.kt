package com.lordetix.melritro.data.entity

/**
 * 已登记的文件
 */
data class UploadFileInfo(
    val id: String? = null,
    val ossUrl: String? = null
)
