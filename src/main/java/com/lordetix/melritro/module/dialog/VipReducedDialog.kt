/*
 * Dialog that binds a GoodInfo as viewModel and itself as page. The host activity becomes the
 * binding's lifecycle owner, so LiveData-backed bindings update while that activity is active.
 */
package com.lordetix.melritro.module.dialog

import androidx.fragment.app.FragmentActivity
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.popupdialog.BaseDialog
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.DialogVipReducedBinding

class VipReducedDialog constructor(
    val context: FragmentActivity,
    val goodInfoWrap: GoodInfo,
    val onClickListener: (btnClick: Boolean) -> Unit,
    val onDismissListener : (()->Unit)? = null

):BaseDialog<DialogVipReducedBinding,VipReducedDialog>(context) {
    override fun getLayoutId(): Int = R.layout.dialog_vip_reduced

    override fun initDialogView() {
        binding.page=this
        binding.viewModel = goodInfoWrap
        binding.lifecycleOwner = context
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun onDismiss() {
        // The optional dismiss callback runs before the base class finishes dismissing.
        onDismissListener?.invoke()
        super.onDismiss()
    }

}
