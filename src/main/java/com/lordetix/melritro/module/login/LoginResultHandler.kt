/*
 * Login callback that forwards the success flag and error message to LoginFailureRunnable on the
 * UI thread and ignores the User argument.
 */
package com.lordetix.melritro.module.login

import com.welsalia.common.data.bean.User

class LoginResultHandler(
        private val activity: PhoneCodeLoginActivity
) : (Boolean, User?, String?) -> Unit {
    override fun invoke(success: Boolean, result: User?, errorMessage: String?) {
        activity.runOnUiThread(LoginFailureRunnable(activity, success, errorMessage))
    }
}
