/*
 * When invoked in a coroutine, it fetches hot templates from the view model's repository; the
 * scope argument is ignored.
 */
package com.lordetix.melritro.module.home

import kotlinx.coroutines.CoroutineScope

class HomeLoadTemplatesLambda(private val mViewModel: HomeViewModel) : suspend (CoroutineScope) -> List<com.lordetix.melritro.data.entity.TemplateVO>? {
    override suspend fun invoke(p1: CoroutineScope) = mViewModel.repository.getHotTemplates()
}
