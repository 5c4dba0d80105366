/*
 * Opens the soft keyboard through the activity when the view gains focus; losing focus does
 * nothing.
 */
package com.melritro.module.aichat

import android.view.View

class FocusChangeListener(
    private val activity: FocusedAiChatActivity,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusedAiChatActivity.DEFAULT
        if (hasFocus) activity.showKeyboard()
    }
}
