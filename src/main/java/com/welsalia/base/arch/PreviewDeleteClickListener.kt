package com.welsalia.base.arch

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.welsalia.common.module.mine.debugtools.launchlog.LaunchLogActivity

/** Click dispatcher: (LaunchLogActivity, 1) clears the launch log. */
class PreviewDeleteClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as LaunchLogActivity).viewModel.launchLogs.value = emptyList()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
