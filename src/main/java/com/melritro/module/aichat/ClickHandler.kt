/*
 * Handles two clicks, chosen by kind: kind 0 confirms a link dialog, turning the typed text into a
 * pending HTML attachment on the chat fragment, and any other kind selects Alipay in the
 * payment-method sheet and redraws its two check icons. The constructor arguments change role with
 * kind, and each branch casts them to match, so a wrong pairing throws a cast exception. A click
 * that gets through its branch is then reported to the click tracker.
 */
package com.melritro.module.aichat

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.welsalia.common.data.bean.PayChannel
import com.lordetix.melritro.R
import com.lordetix.melritro.module.mine.recharge.PayMethodDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** 链接输入弹窗的确认按钮，以及支付方式中的支付宝选项。 */
class ClickHandler(private val kind: Int, private val dialog: KeyEvent.Callback, private val input: Any, private val dlg: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val editText = input as EditText
                val fragment = dlg as ChatFragment
                val raw = editText.text.toString().trim()
                val trimmed = raw.trim()
                // 空输入视为无效；缺少协议头时补上 https://
                val resolved = if (trimmed.isEmpty()) {
                    null
                } else if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
                    "https://$trimmed"
                } else {
                    trimmed
                }
                // On blank input the dialog stays open and only a short toast appears.
                if (resolved == null) {
                    Toast.makeText(fragment.requireContext(), "", Toast.LENGTH_SHORT).show()
                } else {
                    // The attachment name is the typed text without any added scheme, and that
                    // text also fills the selected-file row, which is made visible.
                    fragment.pendingAttachment = ChatMessage.Attachment(
                        uri = Uri.parse(resolved), name = raw, mimeType = "text/html",
                    )
                    fragment.binding.tvSelectedFile.text = raw
                    fragment.binding.layoutSelectedFile.visibility = View.VISIBLE
                    (dialog as AlertDialog).dismiss()
                }
            }
            else -> {
                val d = input as PayMethodDialogFragment
                val iconView = dlg as ImageView
                val otherIconView = dialog as ImageView
                d.selectedChannel = PayChannel.ALIPAY
                // Same drawing as the sheet's own rows: the first icon is WeChat's, the second Alipay's.
                iconView.setImageResource(if (d.selectedChannel == PayChannel.WEPAY) R.drawable.ic_checked_circle_36 else R.drawable.ic_unchecked_circle_36)
                otherIconView.setImageResource(if (d.selectedChannel == PayChannel.ALIPAY) R.drawable.ic_checked_circle_36 else R.drawable.ic_unchecked_circle_36)
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
