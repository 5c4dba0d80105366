/*
 * Shows a bottom sheet with two payment channels and keeps the chosen one in selectedChannel,
 * which starts as WEPAY. Tapping a channel row updates that field and redraws both check icons, so
 * only one appears checked. Tapping the close button passes the current choice to
 * onChannelSelected and then dismisses the sheet.
 */
package com.lordetix.melritro.module.mine.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.welsalia.common.data.bean.PayChannel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordetix.melritro.R

class PayMethodDialogFragment : BottomSheetDialogFragment() {
    /**
     * The caller sets this before showing the sheet. If it is null, closing only dismisses the
     * sheet.
     */
    var onChannelSelected: ((PayChannel) -> Unit)? = null
    var selectedChannel: PayChannel = PayChannel.WEPAY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_pay_method, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wechat = view.findViewById<View>(R.id.channelWeChat)
        val alipay = view.findViewById<View>(R.id.channelAlipay)
        val wechatIcon = view.findViewById<ImageView>(R.id.ivWeChatCheck)
        val alipayIcon = view.findViewById<ImageView>(R.id.ivAlipayCheck)
        val close = view.findViewById<View>(R.id.btnClose)

        // Derives both icons from selectedChannel alone, so it must run after every change to that
        // field.
        fun updateIcons() {
            wechatIcon.setImageResource(
                if (selectedChannel == PayChannel.WEPAY)
                    R.drawable.ic_checked_circle_36
                else
                    R.drawable.ic_unchecked_circle_36
            )
            alipayIcon.setImageResource(
                if (selectedChannel == PayChannel.ALIPAY)
                    R.drawable.ic_checked_circle_36
                else
                    R.drawable.ic_unchecked_circle_36
            )
        }

        wechat.setOnClickListener {
            selectedChannel = PayChannel.WEPAY
            updateIcons()
        }
        alipay.setOnClickListener {
            selectedChannel = PayChannel.ALIPAY
            updateIcons()
        }
        close.setOnClickListener {
            // Closing reports whatever is selected at that moment, which is WEPAY if the user
            // never tapped a row.
            onChannelSelected?.invoke(selectedChannel)
            dismiss()
        }

        // Draws the initial state before any tap, for example WEPAY checked and ALIPAY unchecked
        // on first show.
        updateIcons()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
