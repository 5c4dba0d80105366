package com.welsalia.base.arch

import android.view.View
import com.melritro.module.aippt.AiPptActivity
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click handler; kind selects which screen (target) handles the click.
class GenerateClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            7 -> {
                // Theme mode: the topic typed in etInput becomes the outline prompt. A blank topic
                // takes no points: it is refused before the credits gate.
                val activity = target as AiPptActivity
                val topic = activity.binding.etInput.text.toString()
                if (topic.isNotBlank()) {
                    CheckLoginAndVip.openVipPage(activity, CreditsConfig.FeatureType.AI_PPT) {
                        activity.viewModel.generateOutline(topic)
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
