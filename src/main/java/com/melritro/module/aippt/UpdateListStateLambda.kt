/*
 * Applies a fetched template page to the view model. A load-more appends a non-empty page and
 * advances the page number. A refresh replaces the list and sets the next page to 2 when it got
 * items. Both paths re-run filtering and then signal completion.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.data.entity.PptTemplate

internal class UpdateListStateLambda(
    private val viewModel: PptTemplateViewModel,
    private val isLoadMore: Boolean
) {
    suspend operator fun invoke(list: List<PptTemplate>?) {
        val category = viewModel.category
        val listString = list?.size
        if (isLoadMore) {
            if (!list.isNullOrEmpty()) {
                viewModel.allTemplates.addAll(list)
                viewModel.pageNumber++
            }
            viewModel.filterTemplates()
            // With pageSize 20, a page of 12 items sets noMoreData, while exactly 20 items leaves
            // it false until a shorter or empty page arrives.
            viewModel.noMoreData.value = list.isNullOrEmpty() || list.size < viewModel.pageSize
            viewModel.loadMoreFinished.value = true
            return
        }
        // A first page replaces what is loaded, so overlapping refreshes do not list a page twice.
        viewModel.allTemplates.clear()
        if (!list.isNullOrEmpty()) {
            viewModel.allTemplates.addAll(list)
            viewModel.pageNumber = 2
        }
        viewModel.filterTemplates()
        viewModel.noMoreData.value = list.isNullOrEmpty() || list.size < viewModel.pageSize
        val hasFilter = viewModel.styleFilter != null || viewModel.colorFilter != null
        // The empty state shows only when a style or colour filter is set, so an unfiltered empty
        // refresh leaves it false.
        viewModel.empty.value = hasFilter && viewModel.allTemplates.isEmpty()
        viewModel.refreshFinished.value = true
    }
}
