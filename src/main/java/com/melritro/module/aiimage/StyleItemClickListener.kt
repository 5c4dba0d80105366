/*
 * Handles a tap on a style row: it moves the dialog's selectedIndex to the row's position, redraws
 * the old and new rows, reports the choice through onItemSelected if set, closes the dialog and
 * logs the click.
 */
package com.melritro.module.aiimage

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class StyleItemClickListener(
    val dialog: ImageStyleDialog,
    val holder: ImageStyleDialog.StyleAdapter.StyleViewHolder,
    val adapter: ImageStyleDialog.StyleAdapter,
    val item: ImageStyleDialog.ModelItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val prev = dialog.selectedIndex
        dialog.selectedIndex = holder.getAdapterPosition()
        adapter.notifyItemChanged(prev)
        adapter.notifyItemChanged(dialog.selectedIndex)
        dialog.onItemSelected?.invoke(dialog.selectedIndex, item)
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
