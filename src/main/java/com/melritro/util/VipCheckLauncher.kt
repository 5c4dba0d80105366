/*
 * Acts as a plain () -> Unit, such as a click handler, that starts the credit check in the
 * activity's lifecycle scope on each call.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * VipCheckLauncher
 *
 * 作用：
 * 点击时在 activity 的 lifecycleScope 中启动 VipCheckContinuation。
 *
 */
class VipCheckLauncher(
    private val activity: FragmentActivity,
    private val featureType: CreditsConfig.FeatureType,
    private val onSuccess: () -> Unit,
    private val onFail: (CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit
) : () -> Unit {
    /**
     * 点击入口
     * - 内部调用 CheckLoginAndVip 内部封装逻辑
     */
    override fun invoke() {
        val lifecycleScope = activity.lifecycleScope
        // Each call launches its own coroutine, so two quick clicks run two checks, and the scope
        // cancels any pending check when the activity is destroyed.
        lifecycleScope.launch {
            // A new VipCheckContinuation is built on each call, so no state carries over between
            // clicks.
            val continuation = VipCheckContinuation(
                activity = activity,
                featureType = featureType,
                onSuccess = onSuccess,
                onFail = onFail
            )
            continuation.run()
        }
    }
}
