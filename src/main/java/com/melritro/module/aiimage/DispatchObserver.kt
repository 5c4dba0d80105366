/*
 * Codes 0 through 6 behave the same: the cast checks only that target is a one-argument function,
 * then calls it with the emitted value, null included. Any other code expects a list activity as
 * target and a list as data, and updates the adapter.
 */
package com.melritro.module.aiimage

import androidx.lifecycle.Observer
import com.welsalia.base.arch.list.BaseListActivity

// Forwards values to a callback, or for the last code submits a list to a list screen's adapter.
class DispatchObserver(val target: Any, val typeCode: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (typeCode) {
            6 -> {
                val callback = target as (Any?) -> Unit
                callback(data)
            }

            5 -> {
                val callback = target as (Any?) -> Unit
                callback(data)
            }

            4 -> {
                val callback = target as (Any?) -> Unit
                callback(data)
            }

            3 -> {
                val callback = target as (Any?) -> Unit
                callback(data)
            }

            2 -> {
                val callback = target as (Any?) -> Unit
                callback(data)
            }

            1 -> {
                val callback = target as (Any?) -> Unit
                callback(data)
            }

            0 -> {
                val callback = target as (Any?) -> Unit
                callback(data)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as BaseListActivity<*, *, Any>
                // Null or non-list data makes this cast throw.
                val list = data as List<Any>
                // toMutableList gives the adapter a new list, separate from the emitted one.
                activity.getListAdapter().submitList(list.toMutableList())
            }
        }
    }
}
