/*
 * Suspends to fetch templates of the category id fixed at construction.
 */
package com.lordetix.melritro.module.template

internal class LoadCategoryCoroutine(private val viewModel: TemplateCategoryViewModel, private val categoryId: Int) {

    suspend operator fun invoke() = viewModel.repository.getTemplateList(categoryId)
}
