package com.melritro.module.aichat

import android.view.View
import com.lordetix.melritro.module.aippt.PptOutlineViewModel
import com.melritro.module.aippt.SectionTitleFactory
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Two-variant click listener:
 *  type == 0 → hands the category to the upload sheet's callback and dismisses the sheet
 *  other     → starts editing the outline section with [SectionTitleFactory]
 */
class TaggedClickListener(
    val type: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    /**
     * Casts are unchecked, so a type, target or payload that doesn't match throws
     * ClassCastException on click.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as UploadFileBottomSheet).run {
                val category = payload as UploadFileBottomSheet.UploadCategory
                onCategorySelected?.invoke(category)
                dismiss()
            }
            else -> (target as (String, SectionTitleFactory) -> Unit).also {
                val item = payload as PptOutlineViewModel.OutlineSection.ThemeSection
                it(item.title, SectionTitleFactory)
            }
        }
        // Runs after either branch, so a click is not tracked if a cast or the callback throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
