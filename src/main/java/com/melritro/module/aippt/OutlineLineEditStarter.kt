/*
 * Starts editing one chapter content line. It passes the line's text and an EditLineTextLambda,
 * built from the section, index and line, to the edit callback. The callback's saver maps new text
 * to a section or null.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.data.entity.OutlineContentLine
import com.lordetix.melritro.module.aippt.PptOutlineViewModel.OutlineSection

class OutlineLineEditStarter(
    private val onStartEdit: (String, (String) -> OutlineSection?) -> Unit,
    private val line: OutlineContentLine,
    private val section: OutlineSection.ChapterSection,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onStartEdit(line.text, EditLineTextLambda(section, index, line))
    }
}
