/*
 * Handles a generation failure by asking the view model to populate its topic options again.
 */
package com.melritro.module.aippt

import kotlinx.coroutines.CoroutineScope

internal class GenerateErrorHandler(private val viewModel: AiPptViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.populateTopicOptions()
        return
    }
}
