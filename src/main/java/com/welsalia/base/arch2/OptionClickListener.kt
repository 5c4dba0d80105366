/*
 * Starts WeChat sign-in from the phone-code login screen and reports every click to analytics.
 */
package com.welsalia.base.arch2

import android.view.View
import com.lordetix.melritro.module.login.PhoneCodeLoginActivity
import com.lordetix.melritro.module.login.WechatLoginCallback
import com.welsalia.common.DeviceInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Click dispatcher: (PhoneCodeLoginActivity, 10) signs in with WeChat. */
class OptionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            10 -> with(target as PhoneCodeLoginActivity) {
                // The loading dialog is shown before the call; the callback, which holds the
                // activity, receives the outcome.
                loadingDialog().show()
                DeviceInfo.weChatLogin(WechatLoginCallback(this))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
