/*
 * Submits the request through the view model's repository and passes the returned request code to
 * startPolling; a null or empty code, or any exception, ends in showError with the exception's
 * message.
 */
package com.melritro.module.aiimage

import com.lordetix.melritro.data.entity.ImageGenRequest

class SubmitRequestLambda(
    private val viewModel: ImageGenViewModel,
    private val request: ImageGenRequest
) {
    suspend operator fun invoke() {
        try {
            val resp = viewModel.repository.submitImageGen(request)
            val requestCode = resp?.requestCode
            if (requestCode.isNullOrEmpty()) {
                throw Exception("创建错误")
            }
            viewModel.startPolling(requestCode)
        } catch (e: Exception) {
            viewModel.showError(e.message)
        }
    }
}
