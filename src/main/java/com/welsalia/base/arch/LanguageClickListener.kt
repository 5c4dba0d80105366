package com.welsalia.base.arch

import android.view.View
import com.melritro.module.aippt.AiPptActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click handler; kind selects which screen (target) handles the click.
class LanguageClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            8 -> (target as AiPptActivity).showPptSettings(1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
