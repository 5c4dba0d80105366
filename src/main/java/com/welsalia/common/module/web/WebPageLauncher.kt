package com.welsalia.common.module.web

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web page (the agreement links) in the browser. */
object WebPageLauncher {
    /** Callback of the page for channels that need one. */
    var callback: Any? = null

    fun launch(context: Context, url: String, title: String, keepPinForeground: Boolean, removeOnWebDestroy: Boolean) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
