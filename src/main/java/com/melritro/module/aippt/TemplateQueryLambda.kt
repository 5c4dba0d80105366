package com.melritro.module.aippt

import com.lordetix.melritro.data.constant.CommonConstants

internal class TemplateQueryLambda(private val viewModel: PptTemplateViewModel) {
    /**
     * Reads the current page and filters from the view model, so pageNumber must only advance
     * after a page arrives.
     */
    suspend operator fun invoke() = viewModel.repository.getPptTemplates(
        CommonConstants.USER_ID_STR,
        viewModel.pageNumber,
        viewModel.pageSize,
        viewModel.category,
        viewModel.styleFilter,
        viewModel.colorFilter
    )
}
