/*
 * Uploads the bound prepared bytes with their MIME type to the URL and headers the caller
 * supplies.
 */
package com.melritro.module.aippt

import com.melritro.util.UploadHelper

/**
 * PreparedRequestLambda.kt
 *
 * [内部] 绑定 prepared 的闭包，用于上传文件请求
 */
internal class PreparedRequestLambda(private val prepared: UploadHelper.PreparedUpload) {
    suspend operator fun invoke(url: String, headers: Map<String, String>) =
            UploadHelper.uploadBytesAsync(url, prepared.mimeType, headers, prepared.bytes)
}
