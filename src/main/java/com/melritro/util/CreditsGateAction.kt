/*
 * Gates an action on quota: invoke() calls QuotaManager.consumeQuota and runs onSuccess when
 * canGenerate holds, otherwise it shows a long toast and passes failOnCredits to the optional
 * onFail.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity
import app.util.ToastUtils

class CreditsGateAction(
    private val activity: FragmentActivity,
    private val onSuccess: () -> Unit,
    private val onFail: ((CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit)? = null
) {
    suspend operator fun invoke() {
        val result = QuotaManager.consumeQuota(activity)
        if (result.canGenerate) {
            onSuccess.invoke()
        } else {
            ToastUtils.showLongToast("会员状态同步中，请稍后重试", activity)
            onFail?.invoke(CheckLoginAndVip.CheckLoginAndVipFailType.failOnCredits)
        }
    }
}
