package com.melritro.module.aippt

import kotlinx.coroutines.CoroutineScope

class LoadCompletionHandler(
    private val viewModel: PptTemplateViewModel,
    private val isLoadMore: Boolean,
) : suspend (CoroutineScope, Throwable?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, p1: Throwable?) {
        if (isLoadMore) {
            viewModel.loadMoreFinished.value = true
        } else {
            // A new ArrayList copy, so later changes to allTemplates do not alter the published
            // list.
            viewModel.templates.value = ArrayList(viewModel.allTemplates)
            viewModel.refreshFinished.value = true
        }
    }
}
