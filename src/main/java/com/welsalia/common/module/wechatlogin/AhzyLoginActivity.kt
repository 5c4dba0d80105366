package com.welsalia.common.module.wechatlogin

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import com.welsalia.common.DeviceInfo
import com.welsalia.common.module.base2.AhzyActivity2

/** Base of the sign-in screens: binding, [WeChatLoginViewModel] and a loading dialog. */
abstract class AhzyLoginActivity<VB : ViewDataBinding> : AhzyActivity2<VB, WeChatLoginViewModel>() {

    private val loading by lazy { ProgressDialog(this).apply { setCancelable(false) } }

    override fun onCreateScreen(savedInstanceState: Bundle?) {
        setupViews(savedInstanceState)
    }

    open fun setupViews(savedInstanceState: Bundle?) {}

    abstract fun getAgreementView(): TextView

    fun loadingDialog(): Dialog = loading

    companion object {
        /** Intent action of the app's sign-in screen (declared in the manifest). */
        const val ACTION_LOGIN = "com.welsalia.action.LOGIN"

        /** The action that asked for the sign-in [checkLogin] opened; its launcher runs it after RESULT_OK. */
        var pendingCallback: (() -> Unit)? = null

        /** Runs [callback] when signed in; otherwise opens the sign-in screen through [launcher]. */
        fun checkLogin(launcher: ActivityResultLauncher<Intent>, context: Context, callback: () -> Unit) {
            if (DeviceInfo.isLoggedIn(context)) {
                callback()
            } else {
                pendingCallback = callback
                launcher.launch(Intent(ACTION_LOGIN).setPackage(context.packageName))
            }
        }
    }
}
