package com.welsalia.common.module.mine.vip

import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel

/** Pays for [goodInfo] through the selected channel (else the first the device offers). */
class VipPayCallback(
    private val goodInfo: GoodInfo,
    private val fragment: AhzyVipFragment<*, *>,
    private val filterSwitch: Boolean?,
) : () -> Unit {
    override fun invoke() {
        val channel = fragment.viewModel.selectedChannel.value ?: fragment.viewModel.payChannels.firstOrNull() ?: return
        fragment.pay(goodInfo, channel, filterSwitch)
    }
}

/** Alipay renewal of the selected good. */
class AliRenewalCallback(private val fragment: AhzyVipFragment<*, *>, private val extra: Any?) : () -> Unit {
    override fun invoke() {
        val good = fragment.viewModel.goodInfoWrap.value?.goodInfo ?: return
        fragment.pay(good, PayChannel.ALIPAY, extra)
    }
}

/** Alipay sign-and-pay of the selected good. */
class AliPaySignCallback(private val fragment: AhzyVipFragment<*, *>, private val extra: Any?) : () -> Unit {
    override fun invoke() {
        val good = fragment.viewModel.goodInfoWrap.value?.goodInfo ?: return
        fragment.pay(good, PayChannel.ALIPAY, extra)
    }
}

/** Shows the member service agreement (in the agreement list). */
class MemberAgreementCallback(private val fragment: AhzyVipFragment<*, *>) : () -> Unit {
    override fun invoke() {
        com.welsalia.common.module.mine.privacylist.PrivacyListFragment.start(fragment.requireContext())
    }
}
