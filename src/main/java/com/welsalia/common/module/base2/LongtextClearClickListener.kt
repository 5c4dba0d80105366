package com.welsalia.common.module.base2

import android.view.View
import com.melritro.module.aippt.AiPptActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click handler; kind selects which screen (target) handles the click.
class LongtextClearClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as AiPptActivity).binding.etLongtext.setText("")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
