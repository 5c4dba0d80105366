/*
 * Applies a login result on the UI thread after LoginResultHandler posts it: success finishes
 * login and failure shows a toast.
 */
package com.lordetix.melritro.module.login

import app.util.ToastUtils

class LoginFailureRunnable(
    val activity: PhoneCodeLoginActivity,
    val success: Boolean,
    val errorMessage: String?,
) : Runnable {
    override fun run() {
        activity.loadingDialog().dismiss()
        if (success) {
            activity.finishLogin()
        } else {
            // A null or blank message falls back to the default text.
            ToastUtils.showLongToast(errorMessage?.takeIf { it.isNotBlank() } ?: "登录失败", activity)
        }
    }
}
