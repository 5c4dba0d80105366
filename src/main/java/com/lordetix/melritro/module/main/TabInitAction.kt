/*
 * Sets TabSelectAction as the onTabSelect handler in the tab helper's config.
 */
package com.lordetix.melritro.module.main

import tabs.TabHelper

/** 底部导航初始化 */
class TabInitAction(private val activity: MainActivity) : (TabHelper.Config) -> Unit {

    override fun invoke(listener: TabHelper.Config) {
        listener.onTabSelect = TabSelectAction(activity)
    }

}
