/*
 * Handles a tap on one color option: it stores the color, resets the style, rebuilds both
 * dropdowns, closes the panel and reapplies the filters.
 */
package com.melritro.module.aippt

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ColorFilterClickListener(
    private val activity: PptTemplateMoreActivity,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = activity.binding
        activity.selectedColorIndex = index
        // The style index and its label go back to the first entry together, so they stay in step.
        activity.selectedStyleIndex = 0
        binding.tvFilterColor.setText(activity.colorOptions.get(index).name)
        binding.tvFilterStyle.setText("风格")
        activity.buildColorDropdown()
        activity.buildStyleDropdown()
        activity.hideFilterPanel()
        // Filtering runs last, so it sees the new color and the reset style.
        activity.applyFilters()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
