/*
 * Fills the launch log dialog's views from one LaunchTimeReq: the launch time, the total elapsed
 * time behind a prefix, and the detail text. It also wires the copy icon to
 * CopyDetailClickListener.
 */
package com.welsalia.common.module.mine.debugtools.launchlog

import android.app.Dialog
import com.welsalia.common.data.bean.LaunchTimeReq
import com.welsalia.common.databinding.AhzyDialogLaunchLogBinding
import bindingdialog.DialogBuilder

class LaunchLogDialogBinder(
    private val item: LaunchTimeReq,
    private val activity: LaunchLogActivity,
    private val dialog: DialogBuilder<AhzyDialogLaunchLogBinding>,
) : (AhzyDialogLaunchLogBinding, Dialog?) -> Unit {
    override fun invoke(binding: AhzyDialogLaunchLogBinding, shownDialog: Dialog?) {
        with(binding) {
            tvLaunchTime.text = item.launchTimeStr
            tvTotalElapsed.text = "总耗时: ${item.totalElapsedStr}"
            tvDetail.text = item.detail

            // The listener gets the builder rather than the shown Dialog, because it shows its
            // toast through the builder.
            ivCopy.setOnClickListener(CopyDetailClickListener(item, activity, dialog))
        }
    }
}
