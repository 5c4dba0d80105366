/*
 * Calls the owning fragment's sendMessage when the keyboard reports the send action and consumes
 * it; other actions return false, leaving them to default handling.
 */
package com.melritro.module.aichat

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

// Submit listener wrapper: triggers sendMessage on IME_ACTION_SEND.
class ChatSubmitListener(val owner: ChatFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            owner.sendMessage()
            return true
        }
        return false
    }
}
