/*
 * Finishes a template page load. A load-more only sets loadMoreFinished. A refresh publishes a
 * fresh copy of allTemplates and then sets refreshFinished.
 */
package com.melritro.module.aippt


class LoadCompletionHandler(
    private val viewModel: PptTemplateViewModel,
    private val isLoadMore: Boolean,
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        if (isLoadMore) {
            viewModel.loadMoreFinished.value = true
        } else {
            viewModel.templates.value = ArrayList(viewModel.allTemplates)
            viewModel.refreshFinished.value = true
        }
    }
}
