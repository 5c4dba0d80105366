/*
 * Handles a toolbar button chosen by type: 0 shows a color-settings toast. Any other value deletes
 * the selected element through the view model, which snapshots for undo first, and then closes the
 * popup.
 */
package com.melritro.module.aippt

import android.view.View
import android.widget.Toast
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PptToolbarClickListener(private val activity: PptEditActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                Toast.makeText(activity, "颜色设置", Toast.LENGTH_SHORT).show()
            }
            else -> {
                activity.viewModel.deleteSelectedElement()
                activity.dismissPopup()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
