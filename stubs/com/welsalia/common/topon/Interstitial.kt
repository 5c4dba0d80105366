// Stand-in for the TopOn ad SDK wrapper of the base library (com.welsalia.common.topon): no ad is
// ever loaded or shown, so each call logs its request as not shown (ad log) and goes straight on as
// if the ad had been closed.
package com.welsalia.common.topon

import androidx.fragment.app.FragmentActivity
import com.welsalia.common.data.bean.AdEventLog
import com.welsalia.common.util.log.LogStore

/** Shows no interstitial for [adOption]; logs it as not shown and runs [successAction] at once. */
fun showInterstitial(activity: FragmentActivity, adOption: String, withLoading: Boolean, successAction: () -> Unit) {
    LogStore.instance.adEventLogs += AdEventLog("插屏", "未展示", adOption, System.currentTimeMillis())
    successAction()
}
