package com.welsalia.common.module.base

import android.view.View
import com.lordetix.melritro.module.login.LoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Click dispatcher: (LoginActivity, 7) closes the sign-in screen. */
class SecondOptionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> (target as LoginActivity).finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
