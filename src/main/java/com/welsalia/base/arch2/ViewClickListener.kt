/*
 * Flips a check icon on kind 10 and reports every click to analytics.
 */
package com.welsalia.base.arch2

import android.view.View
import android.widget.ImageView
import com.lordetix.melritro.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Click dispatcher: (LoginActivity, 10) toggles the agreement check. */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Works on the clicked view, never on target, and the view must be an ImageView; the
            // selected flag and the drawable switch together.
            10 -> with(view as ImageView) {
                isSelected = !isSelected
                setImageResource(if (isSelected) R.drawable.ic_checked_circle_36 else R.drawable.ic_unchecked_circle_36)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
