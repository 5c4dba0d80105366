/*
 * Fills topicOptions from loaded template options, or falls back to populateTopicOptions when the
 * options are null or hold no categories.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.data.entity.PptTemplateOptions

import kotlinx.coroutines.CoroutineScope

class CategoryLoader(private val viewModel: AiPptViewModel) : suspend (CoroutineScope, PptTemplateOptions?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, options: PptTemplateOptions?) {
        if (options != null && !options.category.isEmpty()) {
            // Blank names are dropped after the emptiness check, so categories whose names are all
            // blank give an empty list, not the fallback.
            viewModel.topicOptions.value = options.category.map { it.name }.filter { it.isNotEmpty() }
        } else {
            viewModel.populateTopicOptions()
        }
    }
}
