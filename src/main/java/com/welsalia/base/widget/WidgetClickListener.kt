/*
 * Opens the lip-sync screen from the home fragment (kind 9) or the sensitive-word screen from the
 * tool fragment (kind 13), then reports the click to analytics. Kind numbers mean something only
 * inside this class; other listeners reuse them for other targets.
 */
package com.welsalia.base.widget

import android.content.Intent
import android.view.View
import com.lordetix.melritro.module.home.HomeFragment
import com.lordetix.melritro.module.sensitiveword.SensitiveWordActivity
import com.lordetix.melritro.module.tool.ToolFragment
import com.melritro.module.ailipsync.AiLipSyncActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click dispatcher: [kind] picks the branch and the type [target] is cast to.
 */
class WidgetClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            9 -> {
                val fragment = target as HomeFragment
                // Started from the fragment's context; requireContext throws if the fragment is
                // detached.
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), AiLipSyncActivity::class.java))
            }
            13 -> {
                val fragment = target as ToolFragment
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), SensitiveWordActivity::class.java))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
