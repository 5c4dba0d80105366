package com.welsalia.idcardcheck

import android.app.Dialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import bindingdialog.DialogBuilder
import com.lordetix.melritro.R
import com.welsalia.idcardcheck.databinding.IdcardDialogCertificationBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Plain stand-in for the real-name (ID card) check dialog of the library: no verification service
 * in this build, so the dialog says so and can only be closed; the check is never passed.
 */
class CertificationDialogAction(
    private val activity: FragmentActivity,
    private val onSuccess: Any?,
    private val onCancel: Any?,
    private val scope: CoroutineScope,
    private val cancelable: Boolean,
) : (DialogBuilder<*>) -> Unit {
    override fun invoke(dialog: DialogBuilder<*>) {
        dialog.layoutId = R.layout.idcard_dialog_certification
        dialog.horizontalMargin = 24f
        dialog.setCancelOnTouchOutside(cancelable)
        dialog.bindAction = { binding: ViewDataBinding, shown: Dialog? ->
            (binding as IdcardDialogCertificationBinding).tvClose.setOnClickListener { shown?.dismiss() }
        }
    }
}
