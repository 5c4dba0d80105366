/*
 * Closes the phone-code login screen on kind 9 and reports every click to analytics.
 */
package com.welsalia.base.arch2

import android.view.View
import com.lordetix.melritro.module.login.PhoneCodeLoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Click dispatcher: (PhoneCodeLoginActivity, 9) closes the screen. */
class StartRecordClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Other kinds skip the close but are still tracked.
            9 -> (target as PhoneCodeLoginActivity).finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
