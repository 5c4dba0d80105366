/*
 * Reports a failed WeChat login on the UI thread by dismissing the loading dialog and showing the
 * message, or a default one, as a toast.
 */
package com.lordetix.melritro.module.login

import app.util.ToastUtils

class WechatLoginErrorRunnable(
        val activity: PhoneCodeLoginActivity,
        val code: Int?,
        val errorMessage: String?,
) : Runnable {
    override fun run() {
        activity.loadingDialog().dismiss()
        // Code 10003 only dismisses the dialog and shows no toast.
        if (code == 10003) {
            return
        }
        ToastUtils.showLongToast(errorMessage?.takeIf { it.isNotBlank() } ?: "登录失败", activity)
    }
}
