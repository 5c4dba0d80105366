/*
 * Forwards each LiveData value to a target chosen by type. For types 0 through 7, the target is
 * cast to a one-argument function and called with the value. Any other type casts the target to
 * BaseVMActivity and passes the value to handleUiState as a UiState.
 */
package com.welsalia.common.module.mine.debugtools.launchlog

import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.UiState

class DispatchObserver(
    private val target: Any,
    private val type: Int
) : Observer<Any?> {

    /**
     * The casts are unchecked, so a target of the wrong kind fails with ClassCastException when
     * the first value arrives, not when the observer is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                (target as (Any?) -> Unit).invoke(data)
            }

            1 -> {
                (target as (Any?) -> Unit).invoke(data)
            }

            2 -> {
                (target as (Any?) -> Unit).invoke(data)
            }

            3 -> {
                (target as (Any?) -> Unit).invoke(data)
            }

            4 -> {
                (target as (Any?) -> Unit).invoke(data)
            }

            5 -> {
                (target as (Any?) -> Unit).invoke(data)
            }

            6 -> {
                (target as (Any?) -> Unit).invoke(data)
            }

            7 -> {
                (target as (Any?) -> Unit).invoke(data)
            }

            else -> {
                (target as BaseVMActivity<*, *>).handleUiState(data as UiState)
            }
        }

    }
}
