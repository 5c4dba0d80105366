package com.welsalia.common.module.web

import android.view.View
import com.melritro.module.aippt.AiPptActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click handler; kind selects which screen (target) handles the click.
class OutlineButtonClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            9 -> (target as AiPptActivity).selectMode(3)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
