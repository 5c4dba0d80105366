/*
 * Publishes a category list to the view model's categories LiveData, turning null into an empty
 * list.
 */
package com.lordetix.melritro.module.template

import com.lordetix.melritro.data.entity.TemplateCategoryVO

internal class ApplyCategoriesCoroutine(private val viewModel: TemplateViewModel) {

    operator fun invoke(list: List<TemplateCategoryVO>?) {
        viewModel.categories.value = list.orEmpty()
    }
}
