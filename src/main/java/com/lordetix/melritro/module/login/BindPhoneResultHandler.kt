/*
 * Callback for the phone-binding result that posts a BindPhoneResultRunnable onto the activity's
 * UI thread and ignores the returned User.
 */
package com.lordetix.melritro.module.login

import com.welsalia.common.data.bean.User

class BindPhoneResultHandler(
        private val activity: PhoneCodeLoginActivity
) : (Boolean, User?, String?) -> Unit {
    override fun invoke(success: Boolean, result: User?, errorMessage: String?) {
        activity.runOnUiThread(BindPhoneResultRunnable(activity, success, errorMessage))
    }
}
