/*
 * Routes a tap on a template item to its host screen by type: 0 passes the position to
 * AiPptActivity.selectMode, and any other value applies it as a style choice in
 * PptTemplateMoreActivity. The activity must be of the matching class, or the cast throws.
 */
package com.melritro.module.aippt

import android.view.View
import com.lordetix.melritro.databinding.ActivityPptTemplateMoreBinding
import com.app.melritro.module.base.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// type 0: mode selection in AiPptActivity; otherwise style selection in PptTemplateMoreActivity
class TemplateClickListener(
    val activity: BaseActivity<*, *>, val position: Int, val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val hostActivity = activity as AiPptActivity
                hostActivity.selectMode(position)
            }
            else -> {
                val hostActivity = activity as PptTemplateMoreActivity
                hostActivity.selectedStyleIndex = position
                // Picking a style resets the colour index to 0 and its label to the default, so no
                // colour choice carries over from the previous style.
                hostActivity.selectedColorIndex = 0
                (hostActivity.binding as ActivityPptTemplateMoreBinding).tvFilterStyle.text = hostActivity.styleOptions[position].name
                (hostActivity.binding as ActivityPptTemplateMoreBinding).tvFilterColor.text = "颜色"
                hostActivity.buildStyleDropdown()
                hostActivity.buildColorDropdown()
                hostActivity.hideFilterPanel()
                hostActivity.applyFilters()
            }
        }
        // Click tracking runs after either branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
