package com.welsalia.base.arch

import android.view.View
import com.melritro.module.aippt.AiPptActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click handler; kind selects which screen (target) handles the click.
class GenerateClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            7 -> {
                // Theme mode: the topic typed in etInput becomes the outline prompt.
                val activity = target as AiPptActivity
                activity.viewModel.generateOutline(activity.binding.etInput.text.toString())
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
