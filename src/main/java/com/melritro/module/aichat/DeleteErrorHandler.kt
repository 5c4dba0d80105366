package com.melritro.module.aichat

import com.app.melritro.module.base.BaseViewModel

class DeleteErrorHandler {
    suspend fun handle(e: Throwable) {
        e.message
        // The toast text is fixed; the error's own message is never shown.
        BaseViewModel.showToast("删除失败")
    }
}
