package com.welsalia.common.widget

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.CommonTabLayout
import tabs.TabHelper

/** The main screen's tab bar and pager, joined by a [TabHelper]. */
class AhzyTabBuild2(activity: FragmentActivity, val tabLayout: CommonTabLayout, val viewPager: ViewPager2) {

    val tabHelper = TabHelper(activity, tabLayout, viewPager)

    /** Interstitial shown on a tab switch. */
    enum class TabSelectInterstitialAdType { None }
}

/** Applies [onConfig] to the tab config; with [AhzyTabBuild2.TabSelectInterstitialAdType.None] no ad is added. */
class TabConfigWrapper(
    private val onConfig: (TabHelper.Config) -> Unit,
    @Suppress("unused") private val tabBuild: AhzyTabBuild2,
    @Suppress("unused") private val adType: AhzyTabBuild2.TabSelectInterstitialAdType,
) : (TabHelper.Config) -> Unit {
    override fun invoke(config: TabHelper.Config) = onConfig(config)
}
