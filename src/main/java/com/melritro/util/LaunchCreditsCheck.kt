/*
 * Usable as a plain () -> Unit callback: each call launches a fresh CreditsCheckAction in the
 * activity's lifecycleScope, which cancels it once the activity is destroyed.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 在 activity 的 lifecycleScope 中启动额度检查
 */
class LaunchCreditsCheck(
    private val activity: FragmentActivity,
    private val onSuccess: () -> Unit,
    private val onFail: ((CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit)? = null
) : () -> Unit {

    override fun invoke() {
        activity.lifecycleScope.launch {
            CreditsCheckAction(activity, onSuccess, onFail).invoke()
        }
    }
}
