/*
 * Turns edited title text into a new theme section and returns null for empty text.
 * Whitespace-only text still counts as non-empty.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel.OutlineSection

object SectionTitleFactory : (String) -> OutlineSection.ThemeSection? {
    override fun invoke(newTitle: String): OutlineSection.ThemeSection? {
        return if (newTitle.length > 0) {
            OutlineSection.ThemeSection(newTitle)
        } else {
            null
        }
    }
}
