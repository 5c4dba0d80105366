package com.app.melritro.module.base

import com.melritro.app.MyApplication

abstract class BaseViewModel : com.welsalia.common.module.base2.e() {

    /**
     * The instance is fetched on first use of app, not at construction.
     */
    private val applicationLazy = lazy { MyApplication.getInstance() }
    val app get() = applicationLazy.value

    companion object {
        @JvmStatic
        fun showToast(message: String) {
            o0.h_2.d(message, MyApplication.getInstance())
        }
    }
}
