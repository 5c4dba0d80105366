/*
 * Clickable link text for the policy message. A tap tracks the event, then opens the user
 * agreement for urlType 0 or the privacy policy for any other urlType in the in-app web page, and
 * reports the click. Drawing uses the theme's colorPrimary with no underline.
 */
package com.welsalia.common.module.policy

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welsalia.common.common.EventTracker
import com.welsalia.common.module.web.WebPageLauncher
import com.welsalia.common.net.Url
import com.welsalia.common.DeviceInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PolicyClickableSpan(
    private val context: Context,
    private val urlType: Int,
    private val title: String
) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        EventTracker.trackClick(widget, title)
        if (urlType == 1) {
            // 隐私政策
            if (DeviceInfo.getChannel(context) == "vivo") {
                // VivoWebCallback is installed only for urlType 1 on the vivo channel. In every
                // other case, WebPageLauncher keeps whatever callback it already holds.
                WebPageLauncher.callback = VivoWebCallback()
            }
        }

        // 0 为服务协议，其余为隐私政策
        WebPageLauncher.launch(
            context,
            if (urlType == 0) Url.userUrl else Url.privacyUrl,
            title,
            keepPinForeground = true,
            removeOnWebDestroy = true,
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            // 获取 primary 颜色
            val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
            // Color.GREEN is used when the theme does not define colorPrimary.
            val colorPrimary = typedArray.getColor(0, Color.GREEN)
            ds.color = colorPrimary // 设置文本颜色
            typedArray.recycle()
            // 设置是否显示下划线
            ds.isUnderlineText = false
        } catch (throwable: Throwable) {
            // Any failure in styling is printed, and the paint keeps whatever state it had
            // reached.
            throwable.printStackTrace()
        }
    }
}
