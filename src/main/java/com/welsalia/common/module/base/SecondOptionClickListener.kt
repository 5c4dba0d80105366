package com.welsalia.common.module.base

import android.view.View
import com.lordetix.melritro.module.tool.ToolFragment
import com.melritro.module.aichat.ChatMessage
import com.melritro.module.aichat.ChatMessageAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lordetix.melritro.module.login.LoginActivity

/**
 * Click dispatcher: [kind] picks the branch and the type [target] is cast to.
 */
class SecondOptionClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // chat message attachment: open it, downloading a remote one first
            3 -> ChatMessageAdapter.ChatFileUtils.openOrDownload(v, target as ChatMessage.Attachment)
            11 -> {
                val fragment = target as ToolFragment
                fragment.openUploadSheet("数据分析")
            }
            7 -> (target as LoginActivity).finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
