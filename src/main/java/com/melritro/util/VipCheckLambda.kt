/*
 * Checks VIP access and reports the outcome through onResult: true for free access or an existing
 * VIP, false when the purchase flow reports failure. All checks share one cached VipResultFragment
 * and its result observer, which holds the callbacks while the purchase page is open.
 */
package com.melritro.util

import android.content.Intent
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.welsalia.common.VipAccess
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.util.VipFreeUtil
import logging.Logger
import app.util.ToastUtils

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument callback is expected
 * and run by calling it.
 */
class VipCheckLambda(val vipFragmentClazz: Class<out AhzyVipFragment<*, *>>, private val onResult: (Boolean) -> Unit) : () -> Unit {

    private val vipToastMsg: String? = null

    override fun invoke() {
        // The fragment is created once and cached in instance, so later checks reuse the same
        // observer and see any flow already in progress.
        val fragment = CheckLoginAndVip.VipResultFragment.instance
            ?: CheckLoginAndVip.VipResultFragment().also { CheckLoginAndVip.VipResultFragment.instance = it }
        val fragmentClazz = vipFragmentClazz
        val toastMsg = vipToastMsg
        val onFail: ((CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit)? = { onResult(false) }
        val onSuccess: () -> Unit = { onResult(true) }

        if (VipFreeUtil.isVipFree()) {
            onSuccess()
            // Every outcome path calls removeDelayed after reporting, including the free-access path.
            fragment.removeDelayed()
        } else {
            val observer = fragment.vipResultLauncherLifecycleObserver
            val context = fragment.requireContext()
            val failCallback: () -> Unit = {
                onFail?.invoke(CheckLoginAndVip.CheckLoginAndVipFailType.failOnVip)
                fragment.removeDelayed()
            }
            val successCallback: () -> Unit = {
                onSuccess()
                fragment.removeDelayed()
            }
            if (!VipAccess.hasVip(context)) {
                if (toastMsg != null) {
                    ToastUtils.show(toastMsg, context)
                }
                // 已有一个充值流程在等待结果时不再重复打开会员页
                if (observer.successCallback != null) {
                    // This call returns without invoking onResult; only the callbacks of the
                    // earlier pending request will fire.
                    Logger.log("please wait for the topup result")
                } else {
                    // A non-null successCallback is what marks a flow as pending, so both
                    // callbacks are set before launching.
                    observer.successCallback = successCallback
                    observer.failCallback = failCallback
                    val intent = Intent(context, FragmentContainActivity::class.java)
                    // The container activity receives the fragment to show by its fully qualified
                    // class name under this key.
                    intent.putExtra("INTENT_FRAGMENT_NAME", fragmentClazz.name)
                    observer.mGetResultLauncher.launch(intent)
                }
            } else {
                // A user who already has VIP gets true immediately, with no page launched.
                successCallback()
            }
        }
    }
}
