/*
 * Result handler for a VIP purchase. On failure it shows a toast and passes failOnVip to onFail.
 * On success it launches checkCredits for featureType in the activity's lifecycle scope, which
 * then chooses between onSuccess and onFail.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import kotlinx.coroutines.launch

class VipPurchaseCallback(
    private val activity: FragmentActivity,
    private val featureType: CreditsConfig.FeatureType,
    private val onSuccess: () -> Unit,
    private val onFail: ((CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit)?
) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        if (!isSuccess) {
            ToastUtils.showLongToast("会员开通失败，请稍后重试", activity)
            // onFail is optional; when it is null, only the toast is shown.
            onFail?.invoke(CheckLoginAndVip.CheckLoginAndVipFailType.failOnVip)
            return
        }

        activity.lifecycleScope.launch {
            CheckLoginAndVip.checkCredits(
                activity = activity,
                type = featureType,
                onFailure = onFail,
                onSuccess = onSuccess
            )
        }
    }
}
