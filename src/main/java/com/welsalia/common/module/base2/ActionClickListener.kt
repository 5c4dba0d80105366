/*
 * Routes a click by kind. Only kind 6 acts, calling the target LoginActivity's phone-code login,
 * and every click is then passed to the analytics tracker.
 */
package com.welsalia.common.module.base2

import android.view.View
import com.lordetix.melritro.module.login.LoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Click dispatcher: (LoginActivity, 6) registers, which is the phone-code sign-in. */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> (target as LoginActivity).launchPhoneCodeLogin()
        }
        // Any other kind does nothing, yet still reaches this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
