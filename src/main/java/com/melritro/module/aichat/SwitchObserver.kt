package com.melritro.module.aichat

import androidx.lifecycle.Observer
import com.melritro.module.aippt.AiPptActivity
import com.melritro.module.aippt.PptEditActivity
import com.app.melritro.module.aiwriting.AiWritingActivity

// Forwards every observed value to [handler]; [type] selects the owning screen.
class SwitchObserver(
    private val type: Int,
    private val handler: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every branch passes the value to handler unchanged; type only decides which screen's
        // constant, if the screen has one, is read first.
        when (type) {
            // Types 0 to 7 each name one screen class and must stay in step with whatever passes
            // type in.
            0 -> {
                FocusedAiChatActivity.DEFAULT
                handler(value)
            }

            1 -> {
                handler(value)
            }

            2 -> {
                handler(value)
            }

            3 -> {
                handler(value)
            }

            4 -> {
                AiPptActivity.DEFAULT_TAB
                handler(value)
            }

            5 -> {
                PptEditActivity.DEFAULT_INDEX
                handler(value)
            }

            6 -> {
                handler(value)
            }

            7 -> {
                AiWritingActivity.DEFAULT_INDEX
                handler(value)
            }

            else -> {
                handler(value)
            }
        }
    }
}
