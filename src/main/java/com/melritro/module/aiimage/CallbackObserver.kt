/*
 * Adapts a one-argument lambda to a LiveData Observer. Every branch, including codes that are not
 * listed, passes the emitted value to callback unchanged, so typeCode never alters behaviour. Null
 * values are forwarded too.
 */
package com.melritro.module.aiimage

import androidx.lifecycle.Observer

class CallbackObserver(val typeCode: Int, val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (typeCode) {
            6 -> {
                callback(result)
            }

            5 -> {
                callback(result)
            }

            4 -> {
                callback(result)
            }

            3 -> {
                callback(result)
            }

            2 -> {
                callback(result)
            }

            1 -> {
                callback(result)
            }

            0 -> {
                callback(result)
            }

            else -> {
                callback(result)
            }
        }
    }
}
