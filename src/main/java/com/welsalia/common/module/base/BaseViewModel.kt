/*
 * Adds a launch shortcut to an AndroidViewModel, so subclasses start coroutines in viewModelScope.
 */
package com.welsalia.common.module.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Application-scoped view model with its own coroutine launcher. */
open class BaseViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * The returned Job is cancelled when the view model is cleared, because viewModelScope ends
     * then.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
