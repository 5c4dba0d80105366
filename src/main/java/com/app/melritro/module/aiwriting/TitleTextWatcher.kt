/*
 * After each title edit, shows the length out of 100, enables btnStep1Next only for non-empty text
 * and stores the text in titleText.
 */
package com.app.melritro.module.aiwriting

import android.text.Editable
import android.text.TextWatcher

class TitleTextWatcher(
    val activity: AiWritingActivity
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is treated as empty, so the next button stays disabled and titleText
        // becomes an empty string.
        val length = editable?.length ?: 0
        activity.binding.tvTitleCount.text = "$length/100"
        activity.binding.btnStep1Next.isEnabled = length > 0
        activity.viewModel.titleText.value = editable?.toString().orEmpty()
    }
}
