/*
 * WeChat login callback that, on success, checks DeviceInfo.checkLoginState in a lifecycleScope
 * coroutine. It then either finishes login or switches the screen into bind-phone mode, and
 * failures go to WechatLoginErrorRunnable on the UI thread.
 */
package com.lordetix.melritro.module.login

import androidx.lifecycle.lifecycleScope
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.User
import kotlinx.coroutines.launch
import app.util.ToastUtils

class WechatLoginResultCallback(
        private val activity: PhoneCodeLoginActivity
) : (Boolean, User?, Int?, String?) -> Unit {
    override fun invoke(
            success: Boolean,
            user: User?,
            code: Int?,
            errorMessage: String?,
    ) {
        if (success) {
            activity.lifecycleScope.launch {
                // If the check throws, the user is treated as logged in and login finishes.
                val hasLogin = runCatching { DeviceInfo.checkLoginState() }.getOrDefault(true)
                activity.loadingDialog().dismiss()
                if (hasLogin) {
                    activity.finishLogin()
                } else {
                    ToastUtils.showLongToast("微信登录成功，请绑定手机号", activity)
                    // Both flags are set before updateButtons so that the refreshed buttons show
                    // the pending bind.
                    activity.isBindPrompted = true
                    activity.isBindPending = true
                    activity.updateButtons()
                }
            }
        } else {
            activity.runOnUiThread(
                WechatLoginErrorRunnable(activity, code, errorMessage),
            )
        }
    }
}
