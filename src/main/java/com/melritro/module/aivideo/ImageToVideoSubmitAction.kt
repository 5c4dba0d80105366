/*
 * Checks an image-to-video submit response and stores its request code in the view model's video
 * status.
 */
package com.melritro.module.aivideo

import com.lordetix.melritro.data.entity.ImageToVideoSubmitData
import kotlinx.coroutines.CoroutineScope

class ImageToVideoSubmitAction(
    private val viewModel: AiVideoViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope, data: ImageToVideoSubmitData?) {
        val requestCode = data?.requestCode
        // A null response, a null code or a blank code all throw before the status is touched, so
        // the previous status stays in place.
        if (requestCode.isNullOrBlank()) {
            throw Exception("创建错误")
        }
        viewModel._videoStatus.value = requestCode
    }
}
