/*
 * Builds a text-to-video request from the app and user ID constants plus the given description,
 * aspect ratio and duration, then sends it through the view model's repository. The scope argument
 * is not used.
 */
package com.melritro.module.aivideo

import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.TextToVideoRequest
import kotlinx.coroutines.CoroutineScope

class SubmitTextToVideoTask(
    private val viewModel: AiVideoViewModel,
    private val description: String,
    private val aspectRatio: String,
    private val duration: Int
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // the request's last parameter keeps its default value
        val request = TextToVideoRequest(
            CommonConstants.APP_ID,
            CommonConstants.USER_ID_LONG,
            description,
            aspectRatio,
            duration
        )
        // The repository's result is handed back untyped as Any?, with no check on it here.
        return viewModel.repository.submitTextToVideo(request)
    }
}
