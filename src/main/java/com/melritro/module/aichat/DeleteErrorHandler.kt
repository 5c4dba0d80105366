/*
 * Reports any deletion failure with one fixed short toast.
 */
package com.melritro.module.aichat

import app.util.ToastUtils

class DeleteErrorHandler {
    fun handle(e: Throwable) {
        e.message
        ToastUtils.showShort("删除失败")
    }
}
