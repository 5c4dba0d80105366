/*
 * Suspends while CheckLoginAndVip.checkCredits checks the given feature type, forwarding the
 * caller's success and failure callbacks unchanged.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity

/**
 * VipCheckContinuation
 *
 * 作用：
 * 调用 CheckLoginAndVip 的次数校验流程，通过后执行 onSuccess。
 *
 */

class VipCheckContinuation(
    private val activity: FragmentActivity,
    private val featureType: CreditsConfig.FeatureType,
    private val onFail: (CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit,
    private val onSuccess: () -> Unit
) {
    /**
     * 启动次数校验与后续动作
     */
    suspend fun run() {
        val helper = CheckLoginAndVip
        // Named arguments keep onFail and onSuccess matched even though this class lists them in a
        // different order from VipCheckLauncher.
        helper.checkCredits(
            activity = activity,
            type = featureType,
            onFailure = onFail,
            onSuccess = onSuccess
        )
    }
}
