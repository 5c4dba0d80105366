/*
 * Holds prepared upload bytes and their MIME type, then sends them to a given URL with headers
 * when invoked.
 */
package com.lordetix.melritro.repository

import com.melritro.util.UploadHelper

/**
 * 用已准备好的上传数据（字节与 MIME 类型）向给定地址带请求头发送上传请求。
 * @param prepared 已准备的上传数据
 */
class PreparedRequestContinuation(
    private val prepared: UploadHelper.PreparedUpload,
) {
    /**
     * Every call passes the same stored bytes and MIME type, and the result is whatever the helper
     * returns.
     */
    suspend operator fun invoke(url: String, headers: Map<String, String>) =
        UploadHelper.uploadBytesAsync(
            url = url,
            mimeType = prepared.mimeType,
            headers = headers,
            bytes = prepared.bytes
        )
}
