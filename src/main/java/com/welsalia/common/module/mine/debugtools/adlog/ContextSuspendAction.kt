/*
 * Calling an instance shows a toast via ToastUtils with the held context.
 */
package com.welsalia.common.module.mine.debugtools.adlog

import android.content.Context
import app.util.ToastUtils

class ContextSuspendAction(private val context: Context) {
    operator fun invoke() {
        ToastUtils.showToast("", context)
    }
}
