/*
 * Handles a tap on one option of a FieldOptionView by selecting it, restyling the options and
 * reporting its index, then records the click for analytics.
 */
package com.melritro.module.writing

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OptionClickListener(
    private val owner: FieldOptionView,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val o = owner
        val i = index
        // Tapping the option that is already selected changes nothing, but the click is still
        // tracked.
        if (i != o.selectedIndex) {
            o.selectedIndex = i
            o.updateSelectionStyles()
            o.onOptionSelected?.invoke(i)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
