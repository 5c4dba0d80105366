/*
 * Submits an image request through the view model's repository, then publishes the returned
 * requestCode to imageUrl; any failure becomes a fixed busy-service message in error, and loading
 * is cleared afterwards.
 */
package com.melritro.module.aiimage

import com.lordetix.melritro.data.entity.ImageGenRequest
import com.lordetix.melritro.data.entity.ImageGenSubmitData

class SubmitImageGenLambda(
    private val viewModel: AiImageViewModel,
    private val request: ImageGenRequest
) {
    suspend fun run() {
        try {
            val data: ImageGenSubmitData? = viewModel.repository.submitImageGen(request)
            val requestCode = data?.requestCode
            // A null response, null code or empty code counts as failure and is routed to the
            // catch block.
            if (requestCode.isNullOrEmpty()) {
                throw Exception("创建错误")
            }
            viewModel._imageUrl.value = requestCode
        } catch (e: Exception) {
            e.message
            viewModel._error.value = "当前服务紧张，请稍后重试"
        } finally {
            viewModel._loading.value = false
        }
    }
}
