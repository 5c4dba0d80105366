/*
 * Bridges a WebView ValueCallback to a suspended coroutine and resumes it with a Boolean.
 */
package com.melritro.module.aippt

import android.webkit.ValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class JsBooleanCallback<T>(
    private val continuation: CancellableContinuation<Boolean>
) : ValueCallback<T> {
    override fun onReceiveValue(value: T) {
        if (continuation.isActive) {
            // Only the exact string "true" gives true, and null gives false.
            continuation.resume(value as String? == "true")
        }
    }
}
