/*
 * Starts a VIP purchase. It needs both a selected product and an available payment channel, and
 * reports a missing one through showVipError. A successful payment is followed by a login check in
 * the activity's lifecycle scope before onSuccess runs. Every failure path goes through
 * showVipError with onFail.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.DeviceInfo
import kotlinx.coroutines.launch

/**
 * 作用：拉起会员购买。
 */
suspend fun payChannelCoroutine(
    activity: FragmentActivity,
    onSuccess: () -> Unit,
    onFail: ((CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit)?
) {
    val selectedGoodInfo = CheckLoginAndVip.findSelectedGoodInfo()
    if (selectedGoodInfo == null) {
        CheckLoginAndVip.showVipError(activity, onFail, "获取会员商品失败，请稍后重试")
        return
    }

    // The order of payChannels sets priority: the first channel DeviceInfo reports as available is
    // used.
    val payChannel = CheckLoginAndVip.payChannels.firstOrNull { DeviceInfo.isChannelAvailable(it) }
    if (payChannel == null) {
        CheckLoginAndVip.showVipError(activity, onFail, "当前无可用支付方式")
        return
    }

    DeviceInfo.pay(activity, payChannel, selectedGoodInfo, null) { payStatus, _, payMsg ->
        activity.runOnUiThread {
            if (payStatus) {
                activity.lifecycleScope.launch {
                    if (CheckLoginAndVip.ensureLogin(activity)) {
                        onSuccess()
                    } else {
                        // Payment went through but login was not confirmed, so the message says
                        // the status is syncing rather than that payment failed.
                        CheckLoginAndVip.showVipError(activity, onFail, "支付成功，会员状态同步中，请稍后重试")
                    }
                }
            } else {
                CheckLoginAndVip.showVipError(activity, onFail, if (payMsg.isNullOrBlank()) "支付失败" else payMsg)
            }
        }
    }
}
