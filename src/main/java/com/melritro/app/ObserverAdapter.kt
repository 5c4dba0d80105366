/*
 * Adapts a lambda into a LiveData Observer, passing each value on.
 */
package com.melritro.app

import androidx.lifecycle.Observer

class ObserverAdapter(
    private val callback: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
