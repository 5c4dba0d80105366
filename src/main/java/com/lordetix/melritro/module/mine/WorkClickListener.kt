/*
 * Passes the tapped row's work to the adapter's onDeleteClick, then reports the click to the
 * Sensors autotrack helper.
 */
package com.lordetix.melritro.module.mine

import android.view.View
import com.lordetix.melritro.data.entity.WorkVO
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

//【列表项点击】
// (把被点击的作品交给适配器的回调)
class WorkClickListener(
    private val adapter: MineFragment.WorkAdapter,
    private val work: WorkVO
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The callback runs before tracking, so if it throws, the click is not tracked.
        adapter.onDeleteClick(work)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
