/*
 * Handles a tap on a model row: it stores the row's adapter position as the sheet's selectedModel,
 * rebinds the old and new rows so only one shows as selected, then reports the click to Sensors
 * analytics.
 */
package com.melritro.module.aippt

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 选择点击监听器
 */
class SelectionClickListener(
    private val sheet: PptSettingsSheet,
    private val holder: PptSettingsSheet.ModelAdapter.ModelViewHolder,
    private val adapter: PptSettingsSheet.ModelAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The old position is read first because the next line overwrites it.
        val old = sheet.selectedModel
        sheet.selectedModel = holder.adapterPosition
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(sheet.selectedModel)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
