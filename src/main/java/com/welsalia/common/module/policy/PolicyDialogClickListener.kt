/*
 * Click listener with two roles chosen by type. Type 0 is the privacy agree button: it tracks the
 * click, dismisses the dialog and runs the callback. Any other type passes a GoodInfo to a
 * GoodsAdapter's onItemClick. Both paths then report the click to Sensors.
 */
package com.welsalia.common.module.policy

import android.app.Dialog
import android.view.View
import com.welsalia.common.common.EventTracker
import com.welsalia.common.data.bean.GoodInfo
import com.lordetix.melritro.module.mine.recharge.CreditsRechargeActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PolicyDialogClickListener(
    private val type: Int,
    private val target: Any,
    private val callback: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val dialog = target as Dialog?
                val callback = callback as (() -> Unit)

                EventTracker.trackClick(view, "同意隐私政策")
                dialog?.dismiss()
                // Unlike the decline path, this callback is non-null and there is no fallback.
                callback.invoke()
            }

            else -> {
                val activity = target as CreditsRechargeActivity.GoodsAdapter
                val item = callback as GoodInfo
                activity.onItemClick(item)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
