/*
 * Writes the listener's fixed value into one of three observable view-model fields, chosen by
 * kind, and then reports the click to Sensors analytics tracking.
 */
package com.app.melritro.module.aiwriting

import android.view.View
import com.app.melritro.module.base.BaseActivity
import com.lordetix.melritro.module.translate.TranslateCameraActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ActivityClickListener(
    val activity: BaseActivity<*, *>,
    val value: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 0 and 1 need an AiWritingActivity and any other kind needs a
        // TranslateCameraActivity; passing the wrong activity makes the cast throw
        // ClassCastException.
        when (kind) {
            0 -> (activity as AiWritingActivity).viewModel.sizeIndex.value = value
            1 -> (activity as AiWritingActivity).viewModel.progressStep.value = value
            else -> (activity as TranslateCameraActivity).viewModel.subModeIndex.value = value
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
