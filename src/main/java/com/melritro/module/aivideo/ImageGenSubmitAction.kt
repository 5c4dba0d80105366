/*
 * Checks an image-generation submit response and stores its request code in the view model's video
 * status.
 */
package com.melritro.module.aivideo

import com.lordetix.melritro.data.entity.ImageGenSubmitData
import kotlinx.coroutines.CoroutineScope

class ImageGenSubmitAction(
    private val viewModel: AiVideoViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope, data: ImageGenSubmitData?) {
        val requestCode = data?.requestCode
        // A null response, a null code or a blank code all throw here, so the status is set only
        // when there is a usable code.
        if (requestCode.isNullOrBlank()) {
            throw Exception("创建错误")
        }
        viewModel._videoStatus.value = requestCode
    }
}
