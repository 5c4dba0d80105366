package com.welsalia.common.module.base

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.welsalia.common.module.mine.debugtools.adlog.AdLogFilterPopup

/** Click dispatcher: (AdLogFilterPopup, 1) closes the filter popup. */
class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as AdLogFilterPopup).popup.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
