/*
 * Tab click handler that passes its fixed tab position to the adapter's onSelect, then reports the
 * click to analytics auto-tracking.
 */
package com.lordetix.melritro.module.template

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class TabClickListener(val adapter: CategoryTabAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onSelect(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
