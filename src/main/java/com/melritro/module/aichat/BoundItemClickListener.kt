/*
 * Click handler bound to one history row: it passes the row's more button and its ChatHistory to
 * adapter.onMoreClick, then reports the click to Sensors analytics.
 */
package com.melritro.module.aichat

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BoundItemClickListener(
    val adapter: ChatHistoryAdapter,
    val holder: ChatHistoryAdapter.HistoryViewHolder,
    val item: ChatHistory,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onMoreClick(holder.moreButton, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
