/*
 * Handles the input's action key: the send action calls the activity's sendMessage and counts as
 * consumed, while any other action returns false.
 */
package com.melritro.module.aichat

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(
    private val activity: FocusedAiChatActivity,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        FocusedAiChatActivity.DEFAULT
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.sendMessage()
            return true
        }
        return false
    }
}
