/*
 * After each edit to the content field, shows the length out of 2000, enables generation only for
 * non-empty text and stores the text in topicInput.
 */
package com.app.melritro.module.aiwriting

import android.text.Editable
import android.text.TextWatcher

class ContentTextWatcher(
    val activity: AiWritingActivity
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable counts as length 0, which disables btnGenerate and stores an empty
        // topic.
        val length = editable?.length ?: 0
        activity.binding.tvCharCount.text = "$length/2000"
        activity.binding.btnGenerate.isEnabled = length > 0
        activity.viewModel.topicInput.value = editable?.toString().orEmpty()
    }
}
