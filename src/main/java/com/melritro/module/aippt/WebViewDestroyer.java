/*
 * Runnable that destroys the WebView it was given, at whatever moment it is run.
 */
package com.melritro.module.aippt;

import android.webkit.WebView;

public final class WebViewDestroyer implements Runnable {
    public final WebView webView;

    public WebViewDestroyer(WebView webView) {
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.webView.destroy();
    }
}
