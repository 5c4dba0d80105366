package com.lordetix.melritro.module.home

import kotlinx.coroutines.CoroutineScope

class HomeTemplatesErrorLambda(private val mViewModel: HomeViewModel) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(p1: CoroutineScope, p2: Throwable) {
        // Any failure replaces earlier templates with an empty list, and the error itself is
        // dropped.
        mViewModel.mutableTemplates.value = emptyList()
    }
}
