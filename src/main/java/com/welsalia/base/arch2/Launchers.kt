@file:JvmName("k_2")

package com.welsalia.base.arch2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welsalia.base.coroutine.LaunchHandle
import kotlinx.coroutines.CoroutineScope

/** Runs [block] in the view model's scope on the main thread; see [LaunchHandle] for the callbacks. */
fun <T> ViewModel.launch(block: suspend CoroutineScope.() -> T): LaunchHandle<T> = LaunchHandle(viewModelScope, block)
