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
                // The page range goes back to its default, and language and model go back to index 0.
                self.selectedPageRange = 1
                self.selectedLanguage = 0
                self.selectedModel = 0
                // On tab 2 only the model list is refreshed. Otherwise sheetView is
                // rebuilt from the reset state.
                if (self.selectedTab == 2) {
                    self.modelAdapter?.notifyDataSetChanged()
                } else {
                    self.renderOptions(sheetView)
                }
                // Click tracking is reported only for the reset branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
