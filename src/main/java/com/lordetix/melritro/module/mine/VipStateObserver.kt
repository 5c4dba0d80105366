/*
 * Switches the VIP header between the member and non-member layouts each time the VIP flag emits.
 * It then asks the view model to reload cacheSize.
 */
package com.lordetix.melritro.module.mine

//【VIP 状态变化】
class VipStateObserver(private val fragment: com.lordetix.melritro.module.mine.MineFragment) : (Boolean?) -> Unit {

    override fun invoke(isVip: Boolean?) {
        // Only true counts as VIP. Both false and null take the non-member branch, which shows the
        // open-VIP button and hides the expiry text.
        if (isVip == true) {
            fragment.e().tvVipTitle.text = "尊贵的会员用户！"
            fragment.e().btnOpenVip.visibility = android.view.View.GONE
            fragment.e().tvVipExpire.visibility = android.view.View.VISIBLE
        } else {
            fragment.e().tvVipTitle.text = "解锁会员权益！"
            fragment.e().btnOpenVip.visibility = android.view.View.VISIBLE
            fragment.e().tvVipExpire.visibility = android.view.View.GONE
        }
        // This runs after either branch, so every emission triggers loadCacheSize.
        fragment.viewModel.loadCacheSize()
    }
}
