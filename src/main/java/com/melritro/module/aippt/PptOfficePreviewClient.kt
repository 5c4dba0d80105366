package com.melritro.module.aippt

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Observes page loads and load errors for the PPT preview WebView; neither callback changes
 * navigation or page state.
 */
class PptOfficePreviewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Debug trace only; nothing is logged
        "url=$url"
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Debug trace only; nothing is logged
        "url=${request?.url}\ncode=${error?.errorCode}\ndesc=${error?.description}"
    }
}
