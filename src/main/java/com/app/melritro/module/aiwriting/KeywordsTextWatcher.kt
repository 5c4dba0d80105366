/*
 * After each keywords edit, shows the length out of 100 and copies the text into subtitleText. If
 * loading is in progress and the text differs from lastPrompt, it stops that generation and clears
 * its state.
 */
package com.app.melritro.module.aiwriting

import android.text.Editable
import android.text.TextWatcher

class KeywordsTextWatcher(
    val activity: AiWritingActivity
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        activity.binding.tvKeywordsCount.text = "${editable?.length ?: 0}/100"
        val text = editable?.toString().orEmpty()
        activity.viewModel.subtitleText.value = text
        // Changed keywords invalidate a running or finished generation
        if (activity.viewModel.isLoading.value == true && text != activity.viewModel.lastPrompt) {
            // pendingJob may be null, in which case nothing is cancelled, but the flags and cached
            // strings below are still reset.
            activity.viewModel.pendingJob?.cancel()
            activity.viewModel.isLoading.value = false
            activity.viewModel.isGenerating.value = false
            activity.viewModel.lastResult = ""
            activity.viewModel.lastPrompt = ""
        }
    }
}
