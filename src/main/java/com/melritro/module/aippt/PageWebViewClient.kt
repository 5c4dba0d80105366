/*
 * Attached to every page WebView in the stream list, it overrides the resource-load and error
 * callbacks. It checks each URL with the activity's isHttpUrl before reading the error's code and
 * description.
 */
package com.melritro.module.aippt

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PageWebViewClient(private val activity: PptGenerateStreamActivity) : WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        activity.isHttpUrl(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (activity.isHttpUrl(request?.url?.toString().orEmpty())) {
            error?.errorCode
            error?.description.toString()
        }
    }
}
