/*
 * Adapts a lambda to a LiveData Observer. Each classCode branch, and the else branch, makes the
 * same call with the emitted value, nulls included, so the code value makes no observable
 * difference.
 */
package com.melritro.module.aiimage

import androidx.lifecycle.Observer

class ClassifiedCallbackObserver(val classCode: Int, val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (classCode) {
            6 -> {
                callback(value)
            }

            5 -> {
                callback(value)
            }

            4 -> {
                callback(value)
            }

            3 -> {
                callback(value)
            }

            2 -> {
                callback(value)
            }

            1 -> {
                callback(value)
            }

            0 -> {
                callback(value)
            }

            else -> {
                callback(value)
            }
        }
    }
}
