/*
 * Routes two click kinds from the home and tool screens, then reports the click to analytics;
 * kinds not listed only report.
 */
package com.welsalia.base.arch

import android.content.Intent
import android.view.View
import com.lordetix.melritro.module.home.HomeFragment
import com.lordetix.melritro.module.mine.MoreActivity
import com.lordetix.melritro.module.tool.ToolFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click dispatcher: [kind] picks the branch and the type [target] is cast to.
 */
class PreviewPlayClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Needs a HomeFragment target, else the cast throws.
            13 -> {
                // 首页信息按钮：更多（设置、关于、隐私）
                val fragment = target as HomeFragment
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), MoreActivity::class.java))
            }
            15 -> {
                // Here target must be a ToolFragment.
                val fragment = target as ToolFragment
                // Opens the tool screen's upload sheet, passing a fixed label string.
                fragment.openUploadSheet("文档分析")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
