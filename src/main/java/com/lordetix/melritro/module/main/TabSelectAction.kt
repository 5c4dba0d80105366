/*
 * Handles bottom-tab selection by switching the ivAiTab image on whether position 2 (chat) was
 * picked, then requesting the navigation-tab interstitial ad.
 */
package com.lordetix.melritro.module.main

import com.lordetix.melritro.R
import com.melritro.util.InterstitialAdHelper

/** 底部导航选中事件 */
class TabSelectAction(private val activity: MainActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        activity.binding.ivAiTab.setImageResource(if (position == 2) R.drawable.ic_ai_unselected else R.drawable.ic_ai_selected)
        // 切 Tab 时触发插屏广告
        InterstitialAdHelper.showInterstitialAd(activity, "ad_interstitial_navigation_tab", successAction = {})
    }

}
