/*
 * Suspends on the filter view model's repository for template options.
 */
package com.melritro.module.aippt

class PptFetchDetailCoroutine(private val viewModel: PptFilterViewModel) {
    suspend operator fun invoke() = viewModel.repository.getPptTemplateOptions()
}
