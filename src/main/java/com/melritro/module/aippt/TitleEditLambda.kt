/*
 * Builds a renamed copy of a chapter section that keeps its existing lines; an empty title returns
 * null so the caller leaves the section unchanged.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel
import com.lordetix.melritro.data.entity.OutlineChapter

internal class TitleEditLambda(
    private val section: PptOutlineViewModel.OutlineSection.ChapterSection
) : (String) -> PptOutlineViewModel.OutlineSection.ChapterSection? {
    override fun invoke(newTitle: String): PptOutlineViewModel.OutlineSection.ChapterSection? {
        if (newTitle.isNotEmpty()) {
            return PptOutlineViewModel.OutlineSection.ChapterSection(OutlineChapter(newTitle, section.chapter.lines))
        }
        return null
    }
}
