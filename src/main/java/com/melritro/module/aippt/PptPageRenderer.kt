/*
 * Renders one slide page to a bitmap off-screen. The page is built as HTML at canvas size, loaded
 * into a WebView that is never attached to a window, scaled so the canvas width fills the output
 * width, and drawn into a new bitmap. Control passes through three waits in order: page finish (up
 * to 8 s), image loading, then a visual-state callback (up to 8 s) plus a short pause. A new
 * WebView is created for each call and destroyed before the method returns.
 */
package com.melritro.module.aippt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lordetix.melritro.data.entity.PptRenderPage
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Holds no state between calls, since each render creates and disposes of its own WebView.
 */
object PptPageRenderer {

    /**
     * Returns null if the page does not finish loading within 8 s, otherwise a bitmap of exactly
     * outW by outH. canvasW must not be zero because it is the divisor of the initial scale.
     */
    suspend fun renderPage(
        canvasW: Int,
        canvasH: Int,
        outW: Int,
        outH: Int,
        context: Context,
        page: PptRenderPage
    ): Bitmap? {
        val html = PptHtmlBuilder.buildPageHtml(page, canvasW, canvasH)
        val wv = WebView(context)
        wv.settings.javaScriptEnabled = true
        // 按页面自身的 viewport 宽度布局，并整体缩放到视图大小
        wv.settings.loadWithOverviewMode = true
        wv.settings.useWideViewPort = true
        // 初始缩放百分比 = 输出宽度 / 画布宽度
        wv.setInitialScale(outW * 100 / canvasW)
        // A view without a parent is never measured or laid out by the system, so without these
        // steps its size stays zero and the draw below would paint nothing.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(outW, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(outH, View.MeasureSpec.EXACTLY)
        wv.measure(widthSpec, heightSpec)
        wv.layout(0, 0, outW, outH)

        // withTimeoutOrNull yields null on timeout, which the check below treats like a failed
        // load.
        val ok = withTimeoutOrNull(8_000L) {
            suspendCancellableCoroutine<Boolean> { cont ->
                cont.invokeOnCancellation { wv.post { wv.destroy() } }
                wv.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // The isActive guard is needed because onPageFinished can fire more than
                        // once, and resuming a continuation twice throws.
                        if (cont.isActive) cont.resume(true)
                    }

                    override fun onLoadResource(view: WebView?, url: String?) {
                        WebViewImageWaiter.isHttpUrl(url)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        val url = request?.url?.toString().orEmpty()
                        if (WebViewImageWaiter.isHttpUrl(url)) {
                            error?.errorCode
                            error?.description.toString()
                        }
                    }
                }
                wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(wv, null, html, "text/html", "utf-8", null)
            }
        }
        // This catches both the timeout (null) and any non-true result.
        if (ok != true) {
            wv.destroy()
            return null
        }
        // Reads each image's source, completion flag and natural size as JSON and passes it to a
        // callback tagged with the stage name. evaluateJavascript is asynchronous, so rendering
        // does not wait for the result.
        wv.evaluateJavascript(
            """
            (function(){
                var imgs = Array.prototype.slice.call(document.images || []);
                return JSON.stringify(imgs.map(function(img, index){
                    return {
                        index:index,
                        src:img.currentSrc || img.src || '',
                        complete:img.complete,
                        naturalWidth:img.naturalWidth,
                        naturalHeight:img.naturalHeight
                    };
                }));
            })();
        """.trimIndent(),
            StageValueCallback("export afterPageFinished")
        )
        // The finally block destroys the view once loading has succeeded, whether the capture
        // returns, throws or is cancelled.
        try {
            WebViewImageWaiter.waitForImages(wv)
            wv.evaluateJavascript(
                """
                (function(){
                    var imgs = Array.prototype.slice.call(document.images || []);
                    return JSON.stringify(imgs.map(function(img, index){
                        return {
                            index:index,
                            src:img.currentSrc || img.src || '',
                            complete:img.complete,
                            naturalWidth:img.naturalWidth,
                            naturalHeight:img.naturalHeight
                        };
                    }));
                })();
            """.trimIndent(),
                StageValueCallback("export beforeCapture")
            )
            // Waits until the loaded content will appear in the next draw, for at most 8 s, since a
            // view that is never attached to a window may never get the callback.
            withTimeoutOrNull(8_000L) {
                suspendCancellableCoroutine<Unit> { cont ->
                    wv.postVisualStateCallback(0L, object : WebView.VisualStateCallback() {
                        override fun onComplete(requestId: Long) {
                            if (cont.isActive) cont.resume(Unit)
                        }
                    })
                }
            }
            // This adds a short margin after the callback, or after its timeout, before drawing.
            delay(120)
            // ARGB_8888 takes 4 bytes per pixel, so a 1280 by 720 output uses 3,686,400 bytes.
            val bitmap = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // This draws the current content using the bounds set by layout above.
            wv.draw(canvas)
            return bitmap
        } finally {
            // The returned bitmap is a separate object, so destroying the view here does not
            // affect it.
            wv.destroy()
        }
    }
}
