/*
 * Uploads the prepared bytes with their MIME type to the given URL and headers, returning the
 * helper's Boolean result.
 */
package com.melritro.module.aichat

import com.melritro.util.UploadHelper

class PreparedUploadSuspend(private val prepared: UploadHelper.PreparedUpload) {
    suspend fun invoke(uploadUrl: String, authHeader: Map<String, String>): Boolean {
        return UploadHelper.uploadBytesAsync(
            uploadUrl, prepared.mimeType, authHeader, prepared.bytes,
        )
    }
}
