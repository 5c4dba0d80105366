/*
 * Clears the view model's uploading flag; the coroutine scope argument is not used.
 */
package com.melritro.module.aippt

import kotlinx.coroutines.CoroutineScope

class LoadingStateReset(private val viewModel: AiPptViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uploading.value = false
    }
}
