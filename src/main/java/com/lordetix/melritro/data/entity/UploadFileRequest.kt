package com.lordetix.melritro.data.entity

/**
 * 上传请求：取上传地址时填 fileName/fileSize，登记文件时填 filePath
 */
data class UploadFileRequest(
    val fileName: String? = null,
    val fileSize: String? = null,
    val type: String? = null,
    val filePath: String? = null
)
