@file:JvmName("k_2")

package com.welsalia.base.arch2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welsalia.base.coroutine.a_2
import kotlinx.coroutines.CoroutineScope

/** Runs [block] in the view model's scope on the main thread; see [a_2] for the callbacks. */
fun <T> ViewModel.launch(block: suspend CoroutineScope.() -> T): a_2<T> = a_2(viewModelScope, block)
