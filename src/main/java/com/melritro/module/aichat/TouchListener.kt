/*
 * Hides the keyboard on each touch, returning false so the view still handles the event.
 */
package com.melritro.module.aichat

import android.view.MotionEvent
import android.view.View

class TouchListener(
    private val activity: FocusedAiChatActivity,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        FocusedAiChatActivity.DEFAULT
        activity.hideKeyboard()
        return false
    }
}
