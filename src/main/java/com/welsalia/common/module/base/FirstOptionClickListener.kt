package com.welsalia.common.module.base

import android.content.Intent
import android.view.View
import com.lordetix.melritro.module.tool.ToolFragment
import com.lordetix.melritro.module.translate.TranslateCameraActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click dispatcher: [kind] picks the branch and the type [target] is cast to.
 */
class FirstOptionClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            11 -> {
                val fragment = target as ToolFragment
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), TranslateCameraActivity::class.java))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
