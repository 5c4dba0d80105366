/*
 * Runs a search when the keyboard's search action fires. It clears the filters first so that only
 * the typed keyword applies.
 */
package com.melritro.module.aippt

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(private val activity: PptTemplateMoreActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val binding = activity.binding
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.resetFilters()
            activity.applySearchKeyword(binding.etSearch.getText().toString())
            // Returning true consumes the search action.
            return true
        }
        // Other actions return false, so their default handling still runs.
        return false
    }
}
