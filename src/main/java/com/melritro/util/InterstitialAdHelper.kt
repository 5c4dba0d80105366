/*
 * Shows interstitial ads through the shared showInterstitial call; the Fragment variant uses its
 * activity and the "ad_interstitial_page" option.
 */
package com.melritro.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.topon.showInterstitial

object InterstitialAdHelper {
    fun showInterstitialAdFromFragment(
        fragment: Fragment,
        successAction: () -> Unit
    ) {
        // requireActivity throws if the fragment is not attached.
        val activity = fragment.requireActivity()
        showInterstitialAd(
            activity = activity,
            adOption = "ad_interstitial_page",
            withLoading = true,
            successAction = successAction
        )
    }

    fun showInterstitialAd(
        activity: FragmentActivity,
        adOption: String = "ad_all",
        withLoading: Boolean = true,
        successAction: () -> Unit = {}
    ) {
        // The success action is wrapped in a new lambda before it is passed on.
        showInterstitial(activity, adOption, withLoading, successAction = { successAction() })
    }
}
