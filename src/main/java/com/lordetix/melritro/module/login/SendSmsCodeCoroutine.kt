/*
 * Requests an SMS code for the phone number. On success it stores the returned value as
 * phoneNumber and starts a 60-second resend countdown on the send button, and on failure it only
 * shows a toast.
 */
package com.lordetix.melritro.module.login

import androidx.lifecycle.lifecycleScope
import com.welsalia.common.DeviceInfo
import com.lordetix.melritro.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.ToastUtils

suspend fun PhoneCodeLoginActivity.sendSmsCode(phone: String) {
    val result = runCatching { DeviceInfo.sendSmsCode(phone) }
    if (result.isSuccess) {
        phoneNumber = result.getOrThrow()
        // Cancelling any earlier countdown stops two loops from writing to the button at the same
        // time.
        countdownJob?.cancel()
        countdownJob =
            lifecycleScope.launch {
                // Ticks once per second from 60 down to 1 with the button disabled, then restores
                // its label, enabled state and colour.
                for (i in 60 downTo 1) {
                    binding.tvSendCode.text = "${i}s"
                    binding.tvSendCode.isEnabled = false
                    binding.tvSendCode.setTextColor(getColor(R.color.color_999))
                    delay(1000)
                }
                binding.tvSendCode.text = "获取验证码"
                binding.tvSendCode.isEnabled = true
                binding.tvSendCode.setTextColor(getColor(R.color.colorPrimary))
            }
    }

    result.onFailure { ToastUtils.showLongToast("发送失败，请重试", this) }
}
