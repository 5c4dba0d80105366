/*
 * A click listener in which type picks which screen's view model gets value: 0 sets the ratio
 * index on AiImageResultActivity, 1 the duration index on the video screen, 2 the page index on
 * the writing screen, and any other type calls selectCategory on the translate camera screen. The
 * activity must be the class matching type, or the cast throws.
 */
package com.melritro.module.aiimage

import android.view.View
import com.melritro.module.aivideo.AiVideoActivity
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.app.melritro.module.base.BaseActivity
import com.lordetix.melritro.module.translate.TranslateCameraActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ViewClickDispatcher(
    private val activity: BaseActivity<*, *>,
    private val value: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (activity as AiImageResultActivity).viewModel.ratioIndex.value = value
            }
            1 -> {
                (activity as AiVideoActivity).viewModel.durationIndexData.value = value
            }
            2 -> {
                (activity as AiWritingActivity).viewModel.pageIndexData.value = value
            }
            else -> {
                (activity as TranslateCameraActivity).viewModel
                    .selectCategory(value)
            }
        }
        // Every click is reported to analytics after the state change, whatever the type.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
