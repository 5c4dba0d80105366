/*
 * Click listener that switches the settings sheet to tab 2 and reports the click to the analytics
 * auto-track helper.
 */
package com.melritro.module.aippt

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TabSelectListener(
    private val sheet: PptSettingsSheet,
    private val layout: LinearLayout,
    private val recyclerView: RecyclerView,
    private val tabs: List<String>
) : View.OnClickListener {
    override fun onClick(it: View) {
        sheet.selectTab(2)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
