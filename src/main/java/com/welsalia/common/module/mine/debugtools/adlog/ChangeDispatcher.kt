/*
 * Forwards each LiveData change to a stored callback; the numeric kind is kept as a field, but
 * every branch of onChanged passes the value through unchanged.
 */
package com.welsalia.common.module.mine.debugtools.adlog

import androidx.lifecycle.Observer

/** Observer shared by several screens; forwards every change to [callback]. */
class ChangeDispatcher(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kinds 0 to 6 and any other value all take a branch that calls callback with the same
        // value, so kind never changes the result.
        when (kind) {
            0 -> {
                callback(value)
            }
            1 -> {
                callback(value)
            }
            2 -> {
                callback(value)
            }
            3 -> {
                callback(value)
            }
            4 -> {
                callback(value)
            }
            5 -> {
                callback(value)
            }
            6 -> {
                callback(value)
            }
            else -> callback(value)
        }
    }
}
