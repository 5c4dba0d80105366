/*
 * Click handler that switches on mode. Mode 0 forwards a row click to the adapter's item-click
 * callback. Any other mode finishes an option picker sheet by reporting a choice and dismissing
 * the sheet. The meaning of owner, item and holder changes with the mode, so each branch's casts
 * only succeed when the constructor arguments match that mode. Both branches end by recording the
 * click for auto-tracking.
 */
package app.ui.listeners

import android.view.View
import com.melritro.module.rewrite.OptionPickerSheet
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ItemClickListener(
    val mode: Int,
    val owner: Any?,
    val item: Any?,
    val holder: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val adapter = owner as ItemAdapter
                val h = holder as ItemViewHolder
                val listener = adapter as AdapterListeners<*>
                val callback = listener.itemClickListener
                if (callback != null) {
                    // the position is read but not passed on
                    h.adapterPosition
                    // Unlike the row-root handler, this passes the clicked view both as the row
                    // view and as the clicked view.
                    callback.onItemClick(view!!, view, item)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val options = owner as List<String>
                val sheet = item as OptionPickerSheet
                val root = holder as View
                // An index outside the options list, such as 5 with three options, gives null
                // instead of throwing.
                val selectedIndex = sheet.selectedIndex.let { index ->
                    if (index in options.indices) options[index] else null
                }
                val customText = root.findViewById<android.widget.TextView>(com.lordetix.melritro.R.id.et_custom)?.text?.toString()
                    ?.trim()
                    .orEmpty()
                // Non-empty custom text overrides the listed choice; the callback receives "" when
                // neither is set.
                if (customText.isEmpty()) {
                    sheet.onSelected?.invoke(selectedIndex ?: "")
                } else {
                    sheet.onSelected?.invoke(customText)
                }
                // The sheet is dismissed after the callback, whether or not a callback is set.
                sheet.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
