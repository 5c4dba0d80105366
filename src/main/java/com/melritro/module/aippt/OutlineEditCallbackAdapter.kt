/*
 * Binds a fixed adapter position into an edit callback. Each call forwards the current text and
 * the save function to onItemClicked for that position.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.module.aippt.PptOutlineViewModel.OutlineSection

class OutlineEditCallbackAdapter(
    private val adapter: PptOutlineResultActivity.OutlineResultAdapter,
    private val position: Int,
) : (String, (String) -> OutlineSection?) -> Unit {
    override fun invoke(text: String, saveAction: (String) -> OutlineSection?) {
        adapter.onItemClicked(position, text, saveAction)
    }
}
