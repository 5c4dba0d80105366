/*
 * Dispatches a click by kind: kind 0 sets the AiWritingActivity view model's historyIndex, and any
 * other kind toggles the selection on an OptionPickerSheet and recolors its options. The click is
 * then tracked.
 */
package com.app.melritro.module.aiwriting

import android.view.View
import com.melritro.module.rewrite.OptionPickerSheet
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AiWritingClickListener(
    val target: Any,
    val value: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AiWritingActivity).viewModel.historyIndex.value = value
            else -> {
                // Clicking the selected option again clears the selection
                (target as OptionPickerSheet).selectedIndex = if (target.selectedIndex == value) -1 else value
                // This runs after the assignment so the repaint sees the new index; for example,
                // tapping option 2 twice sets the index to 2 and then to -1.
                target.updateOptionColors()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
