/*
 * It stores a loaded template list in the view model's templates. A null result is stored as an
 * empty list, so this path never sets null.
 */
package com.lordetix.melritro.module.home

import kotlinx.coroutines.CoroutineScope

class HomeTemplatesSuccessLambda(private val mViewModel: HomeViewModel) : suspend (CoroutineScope, List<com.lordetix.melritro.data.entity.TemplateVO>?) -> Unit {
    override suspend fun invoke(p1: CoroutineScope, p2: List<com.lordetix.melritro.data.entity.TemplateVO>?) {
        mViewModel.mutableTemplates.value = p2 ?: emptyList()
    }
}
