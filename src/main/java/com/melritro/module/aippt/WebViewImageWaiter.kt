package com.melritro.module.aippt

import android.webkit.WebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal object WebViewImageWaiter {

    /**
     * 等待 WebView 当前 DOM 中所有 img 都已完成加载且尺寸有效。
     * 判定规则：
     * - 不存在 img 时直接返回
     * - img.complete === true
     * - img.naturalWidth > 0
     * - img.naturalHeight > 0
     * - 超时时直接返回
     */
    suspend fun waitForImages(webView: WebView) {
        withTimeoutOrNull(10000L) {
            while (true) {
                // Each poll suspends until JsBooleanCallback resumes the continuation with the
                // script's result, turning the asynchronous evaluateJavascript call into a
                // Boolean.
                val ready = suspendCancellableCoroutine<Boolean> { continuation ->
                    webView.evaluateJavascript(
                        "(function(){\n    var imgs = Array.prototype.slice.call(document.images || []);\n    if (imgs.length === 0) return true;\n    return imgs.every(function(img){\n        return img.complete && img.naturalWidth > 0 && img.naturalHeight > 0;\n    });\n})();",
                        JsBooleanCallback(continuation)
                    )
                }
                if (ready) {
                    break
                }
                // There is a 120 ms pause between polls, so about 80 checks fit in the 10000 ms
                // window, not counting script time.
                delay(120L)
            }
        }
    }

    internal fun isHttpUrl(url: String?): Boolean {
        return !url.isNullOrBlank() && (url.startsWith("http://") || url.startsWith("https://"))
    }
}
