package com.melritro.module.aippt

import com.lordetix.melritro.data.constant.CommonConstants

internal class TemplateQueryLambda(private val viewModel: PptTemplateViewModel) {
    /**
     * The page when the load is made, so an earlier answer that lands before this request starts
     * does not move it.
     */
    private val page = viewModel.pageNumber

    /** Reads the filters from the view model when the request starts. */
    suspend operator fun invoke() = viewModel.repository.getPptTemplates(
        CommonConstants.USER_ID_STR,
        page,
        viewModel.pageSize,
        viewModel.category,
        viewModel.styleFilter,
        viewModel.colorFilter
    )
}
