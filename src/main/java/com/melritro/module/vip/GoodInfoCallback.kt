/*
 * Handles a yes/no answer about a product. A confirmed answer starts the purchase with the product
 * and its reducedSwitch flag. A declined answer reveals the discount title, the coupon bar and the
 * reduced price, and then restarts the fragment's coupon countdown.
 */
package com.melritro.module.vip

import android.view.View
import com.welsalia.common.data.bean.GoodInfoWrap

class GoodInfoCallback(val fragment: VipFragment, val goodInfoWrap: GoodInfoWrap) :
    Function1<Boolean, Unit> {
    override operator fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.startPurchase(
                goodInfoWrap.goodInfo,
                goodInfoWrap.goodInfo.reducedSwitch
            )
            return
        } else {
            // UI 上展示折扣价 + 倒计时
            fragment.mViewBinding.tvVipDiscountTitle.setVisibility(View.VISIBLE)
            fragment.mViewBinding.couponBar.visibility = View.VISIBLE
            // A null reducedPrice shows an empty label.
            fragment.mViewBinding.tvCouponPrice.text = goodInfoWrap.goodInfo.reducedPrice?.toString() ?: ""
            // Cancelling any earlier timer first leaves only one countdown writing to the coupon
            // digit views.
            fragment.countDownTimer?.cancel()
            val timer = CouponCountdownTimer(fragment)
            timer.start()
            fragment.countDownTimer = timer
            return
        }
    }
}
