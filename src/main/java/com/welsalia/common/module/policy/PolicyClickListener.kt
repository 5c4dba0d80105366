/*
 * One click listener covers two unrelated roles chosen by type, and it casts its three Any
 * arguments differently for each role. Type 0 is the privacy decline button, which tracks the
 * click, dismisses the dialog and runs the callback, or finishes the activity when there is no
 * callback. Any other type moves the CategoryAdapter selection to the tapped item. Both paths
 * report the click to Sensors.
 */
package com.welsalia.common.module.policy

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.common.EventTracker
import com.lordetix.melritro.module.dialog.CategoryAdapter
import com.lordetix.melritro.module.dialog.FlatItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PolicyClickListener(
    private val type: Int,
    private val target: Any,
    private val callback: Any,
    private val host: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val dialog = target as Dialog?
                val callback = callback as (() -> Unit)?
                val activity = host as FragmentActivity

                EventTracker.trackClick(view, "不同意隐私政策")
                dialog?.dismiss()
                // When the callback is non-null, invoke() returns Unit, so finish() is skipped.
                // Only a null callback reaches finish().
                callback?.invoke() ?: activity.finish()

            }

            else -> {
                val item = target as FlatItem
                val adapter = callback as CategoryAdapter
                val holder = host as CategoryAdapter.CategoryViewHolder

                // Tapping the title that is already selected changes nothing apart from the
                // analytics call.
                if (item.text != adapter.selectedTitle) {
                    val oldTitle = adapter.selectedTitle
                    adapter.selectedTitle = item.text
                    val newTitle = item.text
                    if (oldTitle != null) {
                        // Only non-header rows match, so a header with the same text is not
                        // refreshed. An index of -1 skips the refresh of the old row.
                        val oldIndex =
                            adapter.items.indexOfFirst { it.text == oldTitle && !it.isHeader }
                        if (oldIndex >= 0) adapter.notifyItemChanged(oldIndex)
                    }
                    adapter.notifyItemChanged(holder.bindingAdapterPosition)
                    adapter.onSelect(newTitle)
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
