/*
 * Captures an activity, a VIP fragment class, an optional feature type and the two callbacks, so
 * that a suspend invoke() can later hand them all to CheckLoginAndVip.checkAccess in one call,
 * with a null featureType passed through as the type.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity
import com.welsalia.common.module.mine.vip.AhzyVipFragment

class CheckLoginAndVipAction(
    private val activity: FragmentActivity,
    private val vipFragmentClazz: Class<out AhzyVipFragment<*, *>>,
    private val featureType: CreditsConfig.FeatureType? = null,
    private val onFail: (CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit,
    private val onSuccess: () -> Unit
) {

    suspend operator fun invoke() {
        CheckLoginAndVip.checkAccess(
            activity = activity,
            vipFragmentClazz = vipFragmentClazz,
            type = featureType,
            onFailure = onFail,
            onSuccess = onSuccess
        )
    }
}
