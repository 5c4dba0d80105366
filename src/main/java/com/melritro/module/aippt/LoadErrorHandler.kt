/*
 * Ignores the given throwable and falls back to loadOptions on this view model.
 */
package com.melritro.module.aippt

fun PptFilterViewModel.LoadErrorHandler(throwable: Throwable) {
    // 出错时改由 loadOptions 处理
    PptFilterViewModel.loadOptions(this)
}
