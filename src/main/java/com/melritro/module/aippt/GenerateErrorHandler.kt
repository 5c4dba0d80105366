package com.melritro.module.aippt

import kotlinx.coroutines.CoroutineScope

/**
 * Any generation error, whatever its type, ends by repopulating the topic options.
 */
internal class GenerateErrorHandler(private val viewModel: AiPptViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, error: Throwable) {
        AiPptViewModel.populateTopicOptions(viewModel)
        return
    }
}
