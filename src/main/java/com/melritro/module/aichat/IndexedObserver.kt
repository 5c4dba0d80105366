/*
 * Forwards each observed LiveData value, null included, straight to the given callback.
 */
package com.melritro.module.aichat

import androidx.lifecycle.Observer

class IndexedObserver(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // 各 kind 的处理相同：直接转发给回调
        callback(t)
    }
}
