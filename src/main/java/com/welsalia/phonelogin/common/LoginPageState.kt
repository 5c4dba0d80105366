/*
 * Holds one login page's activity, result callback, verify helper and two lazily built SDK config
 * builders.
 */
package com.welsalia.phonelogin.common

import androidx.fragment.app.FragmentActivity
import com.welsalia.common.data.bean.User
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import com.umeng.umverify.view.UMAuthUIConfig

class LoginPageState {

    /**
     * Each factory runs only on the first read of value, and that builder is reused afterwards.
     */
    val authUiConfigBuilderLazy = lazy(AuthUiConfigBuilderFactory)
    val registerViewConfigBuilderLazy = lazy(RegisterViewConfigFactory)

    /**
     * Reading this before it is assigned throws.
     */
    lateinit var activity: FragmentActivity

    var onResult: ((isLoginSuccess: Boolean, user: User?, code: Int?, msg: String?, verifyHelper: UMVerifyHelper?) -> Unit)? =
        null

    /**
     * Filled in by the verify-helper listeners.
     */
    var verifyHelper: UMVerifyHelper? = null

    val authUiConfigBuilder: UMAuthUIConfig.Builder
        get() = authUiConfigBuilderLazy.value as UMAuthUIConfig.Builder

    object AuthUiConfigBuilderFactory : Function0<Any> {
        override fun invoke(): Any = UMAuthUIConfig.Builder()
    }

    object RegisterViewConfigFactory : Function0<Any> {
        override fun invoke(): Any = UMAuthRegisterViewConfig.Builder()
    }
}
