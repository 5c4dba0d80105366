/*
 * WeChat login callback: success launches handleLoginResult in the activity's lifecycleScope, and
 * failure posts WechatLoginErrorRunnable to the UI thread with the code and message. The User
 * argument is not used.
 */
package com.lordetix.melritro.module.login

import androidx.lifecycle.lifecycleScope
import com.welsalia.common.data.bean.User
import kotlinx.coroutines.launch

class WechatLoginCallback(
        private val activity: PhoneCodeLoginActivity
) : (Boolean, User?, Int?, String?) -> Unit {
    override fun invoke(
            success: Boolean,
            user: User?,
            code: Int?,
            errorMessage: String?,
    ) {
        if (success) {
            activity.lifecycleScope.launch { activity.handleLoginResult() }
        } else {
            activity.runOnUiThread(WechatLoginErrorRunnable(activity, code, errorMessage))
        }
    }
}
