/*
 * Prepares a DialogBuilder for one launch log entry with width ratio 0.9 and the launch log
 * layout. It sets LaunchLogDialogBinder as the bind action that fills the views.
 */
package com.welsalia.common.module.mine.debugtools.launchlog

import com.welsalia.common.R
import com.welsalia.common.data.bean.LaunchTimeReq
import com.welsalia.common.databinding.AhzyDialogLaunchLogBinding
import bindingdialog.DialogBuilder

class LaunchLogDialogConfigurer(
    private val item: LaunchTimeReq,
    private val activity: LaunchLogActivity,
) : (DialogBuilder<AhzyDialogLaunchLogBinding>) -> Unit {
    override fun invoke(dialog: DialogBuilder<AhzyDialogLaunchLogBinding>) {
        dialog.setWidthRatio(0.9f)
        dialog.layoutId = R.layout.ahzy_dialog_launch_log
        dialog.bindAction = LaunchLogDialogBinder(item, activity, dialog)
    }
}
