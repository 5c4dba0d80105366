/*
 * Dispatches on kind: kinds 0 to 3 cast the target to a one-argument function and pass the value
 * through. Any other kind treats the target as an activity, logs the value and passes a non-null
 * UI state to handleUiState.
 */
package com.melritro.module.aichat

import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.UiState
import logging.Logger

class TargetedObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Unit)(value)
            1 -> (target as (Any?) -> Unit)(value)
            2 -> (target as (Any?) -> Unit)(value)
            3 -> (target as (Any?) -> Unit)(value)
            else -> {
                val ref = target as BaseVMActivity<*, *>
                val pageState = value as UiState?
                Logger.log("$pageState")
                if (pageState != null) {
                    ref.handleUiState(pageState)
                }
            }
        }
    }
}
