/*
 * Handles a tap on the launch log dialog's copy icon. It puts the item's detail text on the system
 * clipboard as plain text, shows a long toast through the dialog builder and reports the click to
 * the Sensors analytics helper.
 */
package com.welsalia.common.module.mine.debugtools.launchlog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.welsalia.common.data.bean.LaunchTimeReq
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.util.ToastUtils
import bindingdialog.DialogBuilder

/**
 * 复制详情按钮点击监听器
 */
class CopyDetailClickListener(
    private val item: LaunchTimeReq,
    private val activity: LaunchLogActivity,
    private val dialog: DialogBuilder<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label "code" only describes the clip; the copied content is item.detail.
        val clip = ClipData.newPlainText("code", item.detail)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showFragmentLongToast(dialog, "已复制")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
