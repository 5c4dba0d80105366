/*
 * Builds an edited copy of a chapter section when one content line's text changes, putting a copy
 * of that line with the new text at the stored index; empty text returns null so the caller keeps
 * the section as it was.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel
import com.lordetix.melritro.data.entity.OutlineChapter
import com.lordetix.melritro.data.entity.OutlineContentLine

internal class EditLineTextLambda(
    private val section: PptOutlineViewModel.OutlineSection.ChapterSection,
    private val index: Int,
    private val line: OutlineContentLine
) : (String) -> PptOutlineViewModel.OutlineSection.ChapterSection? {
    override fun invoke(newText: String): PptOutlineViewModel.OutlineSection.ChapterSection? {
        if (newText.isNotEmpty()) {
            // The lines are copied into a new list, so the original chapter is not changed; index
            // must be within that list or the set throws.
            val newLines = section.chapter.lines.toMutableList()
            newLines[index] = line.copy(text = newText)
            return PptOutlineViewModel.OutlineSection.ChapterSection(
                chapter = OutlineChapter(section.chapter.title, newLines)
            )
        }
        return null
    }
}
