package com.app.aiallroundcreationassistant.module.aiwriting

import android.text.Editable
import android.text.TextWatcher

class KeywordsTextWatcher(
    val activity: AiWritingActivity
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        activity.l().tvKeywordsCount.text = "${editable?.length ?: 0}/100"
        val text = editable?.toString().orEmpty()
        // Stored on every edit, even when no generation is running.
        activity.s().subtitleText.value = text
        // Changed keywords invalidate a running or finished generation
        if (activity.s().isLoading.value == true && text != activity.s().lastPrompt) {
            // Cancel before resetting flags. Re-entering the same prompt keeps the job running,
            // and a null pendingJob skips the cancel.
            activity.s().pendingJob?.cancel()
            activity.s().isLoading.value = false
            activity.s().isGenerating.value = false
            activity.s().lastResult = ""
            activity.s().lastPrompt = ""
        }
    }
}
