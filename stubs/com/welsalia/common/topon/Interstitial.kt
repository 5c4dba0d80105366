// Stand-in for the TopOn ad SDK wrapper of the base library (com.welsalia.common.topon): no ad is
// ever loaded or shown, so each call goes straight on as if the ad had been closed.
package com.welsalia.common.topon

import androidx.fragment.app.FragmentActivity

/** Shows no interstitial for [adOption]; runs [successAction] at once. */
fun showInterstitial(activity: FragmentActivity, adOption: String, withLoading: Boolean, successAction: () -> Unit) {
    successAction()
}
