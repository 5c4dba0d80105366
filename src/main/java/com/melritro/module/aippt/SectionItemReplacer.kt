/*
 * Builds a new catalog section with one item replaced. The original section's items are copied and
 * left unchanged, and empty text gives null.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel.OutlineSection

class SectionItemReplacer(
    private val section: OutlineSection.CatalogSection,
    private val index: Int,
) : (String) -> OutlineSection.CatalogSection? {
    override fun invoke(newText: String): OutlineSection.CatalogSection? {
        if (newText.length <= 0) return null
        val updatedItems = section.items.toMutableList()
        // The index must lie within items. For example, items [A, B] with index 1 and text C give
        // [A, C].
        updatedItems[index] = newText
        return OutlineSection.CatalogSection(updatedItems)
    }
}
