/*
 * On click, passes the chapter's current title to the edit callback together with a setter. The
 * setter replaces the chapter with a copy carrying the new title. The click is then reported to
 * Sensors analytics.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SectionClickListener(
    val section: PptOutlineViewModel.OutlineSection.ChapterSection,
    val onStartEdit: (String, (String) -> Unit) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        onStartEdit(section.chapter.title) { newTitle ->
            section.chapter = section.chapter.copy(title = newTitle)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
