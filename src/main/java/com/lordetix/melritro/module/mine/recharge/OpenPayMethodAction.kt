/*
 * Works as a click handler that opens the payment method sheet, pays for the given good through
 * the chosen channel, and toasts the outcome.
 */
package com.lordetix.melritro.module.mine.recharge

import android.widget.Toast
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.GoodInfo

internal class OpenPayMethodAction(internal val activity: CreditsRechargeActivity, internal val goodInfo: GoodInfo) :
    () -> Unit {
    override fun invoke() {
        val dialog = PayMethodDialogFragment()
        dialog.onChannelSelected = { channel ->
            DeviceInfo.pay(activity, channel, goodInfo, null) { success, _, msg ->
                activity.runOnUiThread {
                    val ok = success
                    Toast.makeText(
                        activity,
                        if (ok) "充值成功" else (msg?.takeIf { it.isNotBlank() } ?: "支付失败"),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }
        dialog.show(activity.supportFragmentManager, "pay_method")
    }
}
