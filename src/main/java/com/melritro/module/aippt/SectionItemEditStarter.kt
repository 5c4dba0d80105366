/*
 * Starts editing one catalog item by handing its text and a SectionItemReplacer for its index to
 * the edit callback.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel.OutlineSection

class SectionItemEditStarter(
    private val onStartEdit: (String, (String) -> OutlineSection?) -> Unit,
    private val item: String,
    private val section: OutlineSection.CatalogSection,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onStartEdit(item, SectionItemReplacer(section, index))
    }
}
