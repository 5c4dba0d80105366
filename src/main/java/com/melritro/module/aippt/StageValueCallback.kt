/*
 * Receives the result string of a WebView script evaluation; onReceiveValue does nothing with it.
 */
package com.melritro.module.aippt

import android.webkit.ValueCallback

/**
 * WebView JavaScript 执行结果回调
 */
class StageValueCallback(private val stage: String) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // fire-and-forget
    }
}
