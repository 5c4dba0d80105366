/*
 * Click handler for one adapter row: if the adapter has an item-click callback, it passes the
 * row's root view, the clicked view and the row's item to it, and then records the click for
 * auto-tracking.
 */
package app.ui.listeners

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HolderClickListener(
    val owner: ItemAdapter,
    val holder: ItemViewHolder,
    val item: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val callback = (owner as AdapterListeners<*>).itemClickListener
        if (callback != null) {
            val root = holder.binding.root
            // the position is read but not passed on
            holder.adapterPosition
            callback.onItemClick(root, view!!, item)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
