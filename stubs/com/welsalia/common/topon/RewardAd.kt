// Stand-in for the reward-ad call of the TopOn ad SDK wrapper (com.welsalia.common.topon, Java
// facade k_2.a): no ad is ever shown, so the request is logged as not shown (ad log) and the result
// comes back at once as "closed, not rewarded".
package com.welsalia.common.topon

import androidx.fragment.app.FragmentActivity
import com.welsalia.common.data.bean.AdEventLog
import com.welsalia.common.util.log.LogStore

/** Shows no reward ad for [adOption]; logs it as not shown and [onResult] gets (progress 0, rewarded false) at once. */
fun showRewardAd(activity: FragmentActivity, adOption: String, withLoading: Boolean, onResult: (Float, Boolean) -> Unit) {
    LogStore.instance.adEventLogs += AdEventLog("激励视频", "未展示", adOption, System.currentTimeMillis())
    onResult(0f, false)
}
