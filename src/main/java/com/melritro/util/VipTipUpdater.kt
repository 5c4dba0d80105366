/*
 * Takes the remaining inspiration points and refreshes every given tip TextView: hidden for VIP
 * users, otherwise shown with a usage warning. The points count is appended only once privacy
 * consent is recorded.
 */
package com.melritro.util

import android.view.View
import android.widget.TextView
import com.melritro.app.MyApplication
import com.welsalia.common.DeviceInfo
import com.welsalia.common.util.VipUtil

class VipTipUpdater(private vararg val tipViews: TextView) : (Int) -> Unit {

    override fun invoke(miniPoints: Int) {
        val show = !VipUtil.isVip()
        val privacyAgree = DeviceInfo.isPrivacyAgreed(MyApplication.instance)
        for (tv in tipViews) {
            tv.visibility = if (show) View.VISIBLE else View.GONE
            // Hidden views keep their previous text.
            if (show) {
                tv.text = if (privacyAgree) {
                    String.format("禁止利用功能从事任何违法活动  |  剩余灵感值 %d", miniPoints)
                } else {
                    "禁止利用功能从事任何违法活动"
                }
            }
        }
    }
}
