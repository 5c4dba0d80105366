/*
 * Handles two click kinds, a feedback submit and a check-icon toggle, then records every click
 * with the analytics tracker.
 */
package com.welsalia.base.arch

import android.view.View
import com.lordetix.melritro.module.feedback.FeedbackActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import android.widget.ImageView
import com.lordetix.melritro.R

/**
 * Click dispatcher: kind 13 = feedback submit (FeedbackActivity.tvSubmit).
 */
class CancelRecordClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // target must be a FeedbackActivity or the cast throws; the screen closes when submit
            // calls back.
            13 -> with(target as FeedbackActivity) {
                viewModel.submit { finish() }
            }
            // Kind 14 uses the clicked view, not target; the selected flag and the icon stay in
            // step.
            14 -> with(view as ImageView) {
                isSelected = !isSelected
                setImageResource(if (isSelected) R.drawable.ic_checked_circle_36 else R.drawable.ic_unchecked_circle_36)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
