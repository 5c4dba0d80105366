/*
 * Shows a bottom sheet with three tap targets. The close icon only dismisses the sheet.
 * `tv_exit_work` runs `onCancel` and then dismisses, allowing state loss. `tv_no_exit_order` runs
 * `onConfirm` and leaves the sheet open. The host assigns both callbacks before the sheet is
 * shown.
 */
package com.melritro.module.ailipsync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lordetix.melritro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConfirmSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Both callbacks are optional; when one is null, its button does nothing beyond any dismissal
     * it performs itself.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home_cancel_order_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        view.findViewById<TextView>(R.id.tv_exit_work).setOnClickListener {
            onCancel?.invoke()
            dismissAllowingStateLoss()
        }

        // No dismiss here, so the sheet stays visible after `onConfirm` unless the callback closes
        // it.
        view.findViewById<TextView>(R.id.tv_no_exit_order).setOnClickListener {
            onConfirm?.invoke()
        }
    }
}
