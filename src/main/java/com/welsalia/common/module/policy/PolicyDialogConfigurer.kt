/*
 * Configures the privacy policy dialog with its layout and a horizontal margin of 24. Neither an
 * outside touch nor the back key cancels it. PolicyDialogActions is bound with the activity and
 * the decline and agree callbacks.
 */
package com.welsalia.common.module.policy

import androidx.fragment.app.FragmentActivity
import com.welsalia.common.R
import bindingdialog.DialogBuilder

class PolicyDialogConfigurer(
    private val activity: FragmentActivity,
    private val disAgreeCallback: (() -> Unit),
    private val agreeCallback: (() -> Unit)
) : ((DialogBuilder<*>) -> Unit) {
    override fun invoke(dialog: DialogBuilder<*>) {
        dialog.layoutId = R.layout.ahzy_dialog_privacy_policy_layout
        dialog.horizontalMargin = 24f
        dialog.setCancelOnTouchOutside(false)
        dialog.setBackCancelable(false)
        dialog.bindAction = PolicyDialogActions(
            activity = activity,
            disAgreeCallback = disAgreeCallback,
            agreeCallback = agreeCallback
        )

    }
}
