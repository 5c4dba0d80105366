/*
 * Fetches template options from the view model's repository and returns them as they are, which
 * may be null.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.data.entity.PptTemplateOptions

import kotlinx.coroutines.CoroutineScope

class TemplateOptionsLoader(private val viewModel: AiPptViewModel) : suspend (CoroutineScope) -> PptTemplateOptions? {
    override suspend fun invoke(scope: CoroutineScope): PptTemplateOptions? = viewModel.repository.getPptTemplateOptions()
}
