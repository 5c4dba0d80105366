/*
 * Shows or hides a warning tip on the given TextViews based on VIP status. For non-VIP users on
 * allowed devices, it appends the remaining points, which are fetched off the main thread.
 */
package com.melritro.util

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.welsalia.common.DeviceInfo
import com.welsalia.common.util.VipUtil
import com.melritro.app.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * VIP 用户隐藏提示并跳过积分接口，非 VIP 用户显示提示并拉取「禁止利用功能从事任何违法活动  |  剩余灵感值 xxx」样式。
 */
object TipViewBinder {

    fun bind(scope: LifecycleCoroutineScope, vararg tipViews: TextView) {
        val vipOnly = VipUtil.isVipOnly
        val shouldShowTip = !vipOnly
        tipViews.forEach { it.visibility = if (shouldShowTip) View.VISIBLE else View.GONE }
        // Visibility is set before this return, so VIP users get every view hidden; an empty
        // vararg does nothing more.
        if (!shouldShowTip || tipViews.isEmpty()) return
        // 未通过校验时只显示提示文字，不拉取积分
        if (!DeviceInfo.isAllowed(MyApplication.instance)) {
            tipViews.forEach { it.text = "禁止利用功能从事任何违法活动" }
            return
        }
        // The fetch runs on IO and the text is set back on the lifecycle scope, so the update is
        // dropped if that scope is cancelled first.
        scope.launch {
            val points = withContext(Dispatchers.IO) {
                FeatureCostManager.fetchAvailablePoints()
            }
            val value = String.format("禁止利用功能从事任何违法活动  |  剩余灵感值 %d", points)
            tipViews.forEach { it.text = value }
        }
    }
}
