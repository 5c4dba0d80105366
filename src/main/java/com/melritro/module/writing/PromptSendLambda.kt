/*
 * Wraps a prepared upload as a suspend function. Each call sends the given text and params, along
 * with the prepared MIME type and bytes, to UploadHelper.uploadBytesAsync and returns its Boolean
 * result.
 */
package com.melritro.module.writing

import com.melritro.util.UploadHelper

/**
 * 用 [prepared] 中的数据与传入的文本、参数发起请求，并返回其结果。
 */
internal class PromptSendLambda(
    private val prepared: UploadHelper.PreparedUpload,
) : suspend (String, Map<String, String>) -> Boolean {
    override suspend fun invoke(text: String, params: Map<String, String>): Boolean {
        return UploadHelper.uploadBytesAsync(
            text,
            prepared.mimeType,
            params,
            prepared.bytes,
        )
    }
}
