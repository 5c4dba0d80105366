package com.welsalia.common.module.base

import android.view.View
import com.melritro.module.aichat.ChatMessage
import com.melritro.module.aichat.ChatMessageAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Click dispatcher: [kind] selects what a click on a view bound to [target] does. */
class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // chat message attachment: open it, downloading a remote one first
            3 -> ChatMessageAdapter.ChatFileUtils.openOrDownload(view!!, target as ChatMessage.Attachment)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
