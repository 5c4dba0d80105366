/*
 * Template row click handler; reads onItemClick at click time, so later changes apply, skips it
 * when null, then logs analytics.
 */
package com.lordetix.melritro.module.template

import android.view.View
import com.lordetix.melritro.data.entity.TemplateVO
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class TemplateClickListener(val adapter: TemplateAdapter, val item: TemplateVO) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClick?.invoke(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
