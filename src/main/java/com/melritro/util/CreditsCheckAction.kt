/*
 * Asks QuotaManager.consumeQuota about the activity's quota and runs onSuccess when canGenerate is
 * true; otherwise it shows a long toast and, if onFail is given, calls it with failOnCredits.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity
import app.util.ToastUtils

class CreditsCheckAction(
    private val activity: FragmentActivity,
    private val onSuccess: () -> Unit,
    private val onFail: ((CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit)? = null
) {
    suspend operator fun invoke() {
        // 使用 QuotaManager.consumeQuota 检查额度
        val result = QuotaManager.consumeQuota(activity)

        if (result.canGenerate) {
            onSuccess.invoke()
        } else {
            ToastUtils.showLongToast("会员状态同步中，请稍后重试", activity)
            onFail?.invoke(CheckLoginAndVip.CheckLoginAndVipFailType.failOnCredits)
        }
    }
}
