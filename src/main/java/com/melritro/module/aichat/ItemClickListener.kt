/*
 * Click handler for a history row that hands its ChatHistory to adapter.onChatSelect, then reports
 * the click to Sensors analytics.
 */
package com.melritro.module.aichat

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ItemClickListener(
    val adapter: ChatHistoryAdapter,
    val item: ChatHistory,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onChatSelect(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
