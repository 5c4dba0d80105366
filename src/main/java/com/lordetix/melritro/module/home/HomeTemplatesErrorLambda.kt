/*
 * On any error, it replaces the view model's templates with an empty list.
 */
package com.lordetix.melritro.module.home

class HomeTemplatesErrorLambda(private val mViewModel: HomeViewModel) : (Throwable) -> Unit {
    override fun invoke(p2: Throwable) {
        mViewModel.mutableTemplates.value = emptyList()
    }
}
