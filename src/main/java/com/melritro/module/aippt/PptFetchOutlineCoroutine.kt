/*
 * Suspends on the filter view model's repository to fetch a token.
 */
package com.melritro.module.aippt

class PptFetchOutlineCoroutine(private val viewModel: PptFilterViewModel) {
    suspend operator fun invoke() = viewModel.repository.getPptToken()
}
