/*
 * Shows a centered terms dialog sized to 85% of the screen width; agreeing dismisses it and runs
 * the onAgree callback, while rejecting only dismisses it.
 */
package com.melritro.module.ailipsync

import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.lordetix.melritro.databinding.DialogLipSyncTermsBinding
import com.app.melritro.module.base.BaseDialogFragment

class LipSyncTermsDialog : BaseDialogFragment<DialogLipSyncTermsBinding>() {

    /**
     * Set by the caller before showing; if it is null, agreeing only closes the dialog.
     */
    var onAgree: (() -> Unit)? = null

    override fun applySize(layoutParams: WindowManager.LayoutParams) {
        // 宽度 ≈ 85 %，高度包裹内容
        val screenWidth = resources.displayMetrics.widthPixels
        // For example, a 1080-pixel-wide screen gives a 918-pixel-wide dialog.
        layoutParams.width = (screenWidth * 0.85).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun applyGravity(layoutParams: WindowManager.LayoutParams) {
        layoutParams.gravity = Gravity.CENTER
    }

    override fun onPrepareWindow() {}
    override fun initDialogViews() {}
    override fun initDialogListeners() {}

    override fun initDialogData() {
        binding.btnAgree.setOnClickListener {
            // Dismiss is called before the callback runs.
            dismiss()
            onAgree?.invoke()
        }
        binding.btnReject.setOnClickListener {
            dismiss()
        }
    }
}
