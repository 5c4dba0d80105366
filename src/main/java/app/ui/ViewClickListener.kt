package app.ui

import android.view.View
import android.widget.LinearLayout
import com.melritro.module.aippt.PptSettingsSheet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Kind 0 forwards the click to the adapter's item handler. Any other kind resets the
 * PptSettingsSheet options.
 */
class ViewClickListener(private val kind: Int, private val target: Any, private val payload: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> BaseQuickAdapter.a(
                target as BaseViewHolder,
                payload as BaseQuickAdapter<*, *>,
                view
            )

            else -> {
                val self = target as PptSettingsSheet
                val sheetView = payload as LinearLayout
                // The slide mode goes back to its default, and theme and style go back to index 0.
                self.selectedSlideMode = self.defaultSlideMode
                self.selectedTheme = 0
                self.selectedStyle = 0
                // With outline mode 2 only the adapter's list is refreshed. Otherwise sheetView is
                // rebuilt from the reset state.
                if (self.selectedOutline == 2) {
                    self.outlineAdapter?.notifyDataSetChanged()
                } else {
                    PptSettingsSheet.renderOptions(sheetView, self)
                }
                // Click tracking is reported only for the reset branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
