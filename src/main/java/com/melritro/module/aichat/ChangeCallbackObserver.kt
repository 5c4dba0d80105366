package com.melritro.module.aichat

import androidx.lifecycle.Observer

/**
 * Observer for LiveData values that forwards every value to `callback(value)`.
 * `mode` tells which screen created it.
 */
class ChangeCallbackObserver(
    val mode: Int,
    val callback: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every mode, unknown ones included, forwards the value unchanged, so mode never changes
        // behaviour.
        when (mode) {
            0, 1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            else -> callback(value)
        }
    }
}
