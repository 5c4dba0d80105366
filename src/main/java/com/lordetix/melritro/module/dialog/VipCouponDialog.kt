/*
 * Dialog built from dialog_vip_coupon whose binding receives the dialog as page. Its listener and
 * data hooks are empty.
 */
package com.lordetix.melritro.module.dialog

import com.welsalia.popupdialog.BaseDialog
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.DialogVipCouponBinding

class VipCouponDialog protected constructor(): BaseDialog<DialogVipCouponBinding, VipCouponDialog>(null) {
    override fun getLayoutId(): Int = R.layout.dialog_vip_coupon
    override fun initDialogView() {
        binding.page=this
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
