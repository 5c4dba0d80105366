/*
 * Runs phone-code sign-in from the login screen: the agreement icon's selected state gates it,
 * then the trimmed phone and code go to the request, and the result goes to the login or the bind
 * handler.
 */
package com.welsalia.base.arch

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import com.lordetix.melritro.module.login.BindPhoneResultHandler
import com.lordetix.melritro.module.login.LoginResultHandler
import com.lordetix.melritro.module.login.PhoneCodeLoginActivity
import com.welsalia.common.DeviceInfo
import kotlinx.coroutines.launch
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click dispatcher: (PhoneCodeLoginActivity, 11) signs in with the phone and SMS code once the
 * agreement is checked; in bind mode the answer goes to the bind handler.
 */
class ClearTextClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            11 -> with(target as PhoneCodeLoginActivity) {
                if (!binding.ivAgree.isSelected) {
                    ToastUtils.showLongToast("请先阅读并同意用户协议", this)
                } else {
                    val phone = binding.etPhone.text.toString().trim()
                    val code = binding.etCode.text.toString().trim()
                    // Chosen before launching, so the mode at click time decides where the answer
                    // goes.
                    val handler = if (isBindPending) BindPhoneResultHandler(this) else LoginResultHandler(this)
                    loadingDialog().show()
                    // lifecycleScope cancels the request if the screen is destroyed.
                    lifecycleScope.launch {
                        // Any thrown error becomes handler(false, null, message); a success passes
                        // the result with no message.
                        runCatching { DeviceInfo.loginByPhoneCode(phone, code) }
                            .onSuccess { handler(true, it, null) }
                            .onFailure { handler(false, null, it.message) }
                    }
                }
            }
        }
        // Tracked whether or not the agreement was accepted.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
