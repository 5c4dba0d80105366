package com.welsalia.common.module.base

import android.content.Intent
import android.view.View
import com.lordetix.melritro.module.copyextract.CopyExtractActivity
import com.lordetix.melritro.module.tool.ToolFragment
import com.melritro.module.aichat.ChatMessage
import com.melritro.module.aichat.ChatMessageAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.welsalia.common.module.mine.debugtools.adlog.AdLogFilterPopup

/**
 * Click dispatcher: [kind] picks the branch and the type [target] is cast to.
 */
class CloseClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // chat message attachment: open it, downloading a remote one first
            3 -> ChatMessageAdapter.ChatFileUtils.openOrDownload(v, target as ChatMessage.Attachment)
            15 -> {
                val fragment = target as ToolFragment
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), CopyExtractActivity::class.java))
            }
            1 -> (target as AdLogFilterPopup).popup.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
