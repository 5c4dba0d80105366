/*
 * Applies a phone-binding result on the UI thread after BindPhoneResultHandler posts it.
 */
package com.lordetix.melritro.module.login

import app.util.ToastUtils

class BindPhoneResultRunnable(
    val activity: PhoneCodeLoginActivity,
    val success: Boolean,
    val errorMessage: String?,
) : Runnable {
    override fun run() {
        activity.loadingDialog().dismiss()
        if (success) {
            activity.finishLogin("forceBindPhoneSuccess")
        } else {
            // On failure, the user state is re-synced before the toast, and a null or blank
            // message falls back to the default text.
            activity.syncUserState()
            ToastUtils.showLongToast(errorMessage?.takeIf { it.isNotBlank() } ?: "绑定失败", activity)
        }
    }
}
