/*
 * Sets the view model's loading flag to false; the scope argument is not used.
 */
package com.melritro.module.aivideo

import kotlinx.coroutines.CoroutineScope

class ResetImageGenLoadingFlag(
    private val viewModel: AiVideoViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.isLoadingData.value = false
    }
}
