/*
 * One click listener serves two screens: the first public constructor binds it to an option row on
 * a PptSettingsSheet, the second to a mode button on a RewriteActivity. The private kind tag
 * chooses the branch onClick runs, and target and extra carry that branch's objects, which are
 * cast back on every click.
 */
package com.melritro.module.aippt

import android.view.View
import android.widget.LinearLayout
import com.melritro.module.rewrite.RewriteActivity
import com.melritro.module.rewrite.RewriteViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MultiModeClickListener private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {
    constructor(index: Int, recyclerView: PptSettingsSheet, layout: LinearLayout) : this(0, index, recyclerView, layout)

    constructor(activity: RewriteActivity, modes: Array<RewriteViewModel.RewriteMode>, index: Int) : this(
        1,
        index,
        activity,
        modes
    )

    override fun onClick(it: View) {
        if (kind == 0) {
            val recyclerView = target as PptSettingsSheet
            val layout = extra as LinearLayout
            // On tab 0 the index is saved as the page range and on tab 1 as the language; any
            // other tab changes nothing but is still re-rendered.
            when (recyclerView.selectedTab) {
                0 -> recyclerView.selectedPageRange = index
                1 -> recyclerView.selectedLanguage = index
            }
            recyclerView.renderOptions(layout)
            return
        }

        val activity = target as RewriteActivity
        val modes = extra as Array<RewriteViewModel.RewriteMode>
        // The index must be within the bounds of modes.
        activity.viewModel.mode.value = modes[index]
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
