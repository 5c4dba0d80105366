/*
 * When clicked, asks the owning settings sheet to select tab 1, which does the switching, and then
 * passes the view to the analytics click tracker.
 */
package com.melritro.module.aippt

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PptTabSecondClickListener(private val owner: PptSettingsSheet, private val tabLayout: LinearLayout, private val recyclerView: RecyclerView, private val tabs: List<String>) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.selectTab(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
