/*
 * Suspends to fetch the PPT token from the view model's repository and may return null.
 */
package com.melritro.module.aippt

class RepositoryLoadCoroutine(private val viewModel: AiPptViewModel) {
    suspend operator fun invoke(): String? {
        return viewModel.repository.getPptToken()
    }
}
