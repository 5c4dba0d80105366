package com.melritro.module.aiimage

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AiImageSelectListener(val activity: AiImageActivity, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Stores this listener's fixed index; observers of _styleIndex apply the chosen
        // style.
        activity.viewModel._styleIndex.value = index
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
