/*
 * Handles the Boolean result of a VIP purchase: on failure it shows a toast and reports failOnVip,
 * and on success it runs the credit gate before onSuccess.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util.ToastUtils

/**
 * VIP开通结果处理
 *
 * 作用：
 * - 当 vip=true 时，继续检查次数并执行目标方法
 */
class VipOpenResultHandler(
    private val activity: FragmentActivity,
    private val onSuccess: () -> Unit,
    private val onFail: ((CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit)? = null
) : (Boolean) -> Unit {
    /**
     * 处理VIP开通结果
     * - vip=true：继续后续次数校验与动作
     * - vip=false：展示失败Toast并结束
     */
    override fun invoke(vip: Boolean) {
        // On failure, onFail is optional, so with no handler only the toast is shown.
        if (!vip) {
            ToastUtils.showLongToast("会员开通失败，请稍后重试", activity)
            onFail?.invoke(CheckLoginAndVip.CheckLoginAndVipFailType.failOnVip)
            return
        }
        activity.lifecycleScope.launch {
            // The trailing () invokes the freshly built CreditsGateAction at once inside the
            // coroutine, so the credit check runs right after a successful purchase.
            CreditsGateAction(
                activity = activity,
                onSuccess = { onSuccess.invoke() },
                onFail = onFail
            )()
        }
    }
}
