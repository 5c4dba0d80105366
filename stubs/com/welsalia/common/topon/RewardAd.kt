// Stand-in for the reward-ad call of the TopOn ad SDK wrapper (com.welsalia.common.topon, Java
// facade k_2.a): no ad is ever shown, so the result comes back at once as "closed, not rewarded".
package com.welsalia.common.topon

import androidx.fragment.app.FragmentActivity

/** Shows no reward ad for [adOption]; [onResult] gets (progress 0, rewarded false) at once. */
fun showRewardAd(activity: FragmentActivity, adOption: String, withLoading: Boolean, onResult: (Float, Boolean) -> Unit) {
    onResult(0f, false)
}
