/*
 * Handles a tap on one sort option. It stores the option's index, shows its label, rebuilds the
 * sort dropdown and hides the filter panel.
 */
package com.melritro.module.aippt

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SortOptionClickListener(
    private val activity: PptTemplateMoreActivity,
    private val index: Int,
    private val label: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = activity.binding
        activity.selectedSortIndex = index
        binding.tvFilterSort.setText(label)
        activity.buildSortDropdown()
        // Unlike a color tap, this tap runs no applyFilters pass.
        activity.hideFilterPanel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
