/*
 * Base view model giving lazy access to the application instance and a toast helper that uses the
 * application context.
 */
package com.app.melritro.module.base

import app.util.ToastUtils
import com.melritro.app.MyApplication

abstract class BaseViewModel : com.welsalia.common.module.base2.ScreenViewModel() {

    private val applicationLazy = lazy { MyApplication.instance }
    val app get() = applicationLazy.value

    fun showToast(message: String) {
        ToastUtils.showToast(message, MyApplication.instance)
    }
}
