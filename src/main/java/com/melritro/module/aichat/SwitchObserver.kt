package com.melritro.module.aichat

import androidx.lifecycle.Observer
import com.melritro.module.aiimage.AiImageResultActivity
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.ailipsync.AiLipSyncActivity
import com.melritro.module.aippt.AiPptActivity
import com.melritro.module.aippt.PptEditActivity
import com.melritro.module.aivideo.AiVideoActivity
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.melritro.module.rewrite.RewriteActivity

// Forwards every observed value to [handler]; [type] selects the owning screen.
class SwitchObserver(
    private val type: Int,
    private val handler: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every branch passes the value to handler unchanged; type only decides which screen's
        // constant is read first.
        when (type) {
            // Types 0 to 7 each name one screen class and must stay in step with whatever passes
            // type in.
            0 -> {
                FocusedAiChatActivity.DEFAULT
                handler(value)
            }

            1 -> {
                AiImageResultActivity.DEFAULT_INDEX
                handler(value)
            }

            2 -> {
                AiImageHistoryActivity.DEFAULT_VALUE
                handler(value)
            }

            3 -> {
                AiLipSyncActivity.PLACEHOLDER_ID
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
                AiVideoActivity.DEFAULT_INDEX
                handler(value)
            }

            7 -> {
                AiWritingActivity.DEFAULT_INDEX
                handler(value)
            }

            else -> {
                RewriteActivity.INITIAL_TAB
                handler(value)
            }
        }
    }
}
