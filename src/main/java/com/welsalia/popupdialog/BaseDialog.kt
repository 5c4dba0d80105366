package com.welsalia.popupdialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

/** Data-binding dialog: [show] inflates [getLayoutId] into a Dialog on [activity], then runs the init hooks. */
abstract class BaseDialog<VB : ViewDataBinding, T>(private val activity: FragmentActivity?) {

    lateinit var binding: VB
    private var dialog: Dialog? = null

    abstract fun getLayoutId(): Int
    abstract fun initDialogView()
    abstract fun initListener()
    abstract fun initData()

    open fun onDismiss() {}

    fun show() {
        val context = activity ?: return
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)
        dialog = Dialog(context).apply {
            setContentView(binding.root)
            setOnDismissListener { onDismiss() }
        }
        initDialogView()
        initListener()
        initData()
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
