/*
 * Rebuilds the topic options with populateTopicOptions on any outcome; the throwable is never
 * read.
 */
package com.melritro.module.aippt

import kotlinx.coroutines.CoroutineScope

class LoadErrorRecovery(private val viewModel: AiPptViewModel) : suspend (CoroutineScope, Throwable?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, p1: Throwable?) {
        viewModel.populateTopicOptions()
    }
}
