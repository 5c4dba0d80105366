/*
 * Handles three click kinds, each casting target to its own type, to open a screen or clear the
 * launch log, then reports the click to analytics. A target of another type makes the cast throw.
 */
package com.welsalia.base.arch

import android.content.Intent
import android.view.View
import com.lordetix.melritro.module.feedback.FeedbackActivity
import com.lordetix.melritro.module.home.HomeFragment
import com.lordetix.melritro.module.tool.ToolFragment
import com.melritro.module.aiimage.AiImageActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.welsalia.common.module.mine.debugtools.launchlog.LaunchLogActivity
import com.welsalia.common.util.log.LogStore

/**
 * Click dispatcher: [kind] picks the branch and the type [target] is cast to.
 */
class PreviewDeleteClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            12 -> {
                val fragment = target as HomeFragment
                // requireContext throws if the fragment is detached.
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), FeedbackActivity::class.java))
            }
            16 -> {
                val fragment = target as ToolFragment
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), AiImageActivity::class.java))
            }
            1 -> {
                // The stored logs are cleared first, then the screen's LiveData is set to an empty
                // list so the shown list empties too.
                LogStore.instance.launchLogs.clear()
                (target as LaunchLogActivity).viewModel.launchLogs.value = emptyList()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
