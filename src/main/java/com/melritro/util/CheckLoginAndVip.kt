/*
 * Gates paid features behind login, VIP membership and credit checks, then reports through a
 * success callback or a typed failure callback. checkAccess is the entry point. Free mode passes
 * at once. Credit-priced AI features deduct credits via checkCredits when the user is logged in,
 * and other features consume a quota. When a logged-out user must pay, the only_pay switch decides
 * between showing a VIP page through VipResultFragment and starting a payment coroutine.
 * VipResultFragment is attached under one fixed tag, and its companion holds the shared instance
 * and the action to run once the fragment's activity is created.
 */
package com.melritro.util

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.util.ConfigSwitchUtil
import com.melritro.module.vip.VipFragment
import com.melritro.module.writing.VipCheckFailHandler
import com.lordetix.melritro.module.mine.recharge.CreditsRechargeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CheckLoginAndVip {

    /**
     * 支付方式列表：微信、支付宝
     */
    val payChannels: List<PayChannel> = listOf(PayChannel.WEPAY, PayChannel.ALIPAY)

    /**
     * 确保用户已登录（最多重试2次，每次间隔500ms）
     */
    suspend fun ensureLogin(activity: FragmentActivity): Boolean {
        // Three attempts in all, the first try plus two retries, so with 500 ms between them the
        // worst case waits about 1 s before giving up.
        val maxRetry = 3
        val delayMs = 500L
        repeat(maxRetry) { attempt ->
            runCatching { DeviceInfo.fetchUser(activity) }
            if (DeviceInfo.isLoggedIn(activity)) return true
            // There is no delay after the last attempt, and the check below returns the login
            // state as it then stands.
            if (attempt < maxRetry - 1) delay(delayMs)
        }
        return DeviceInfo.isLoggedIn(activity)
    }

    // ── 失败类型 ──
    enum class CheckLoginAndVipFailType { failOnLogin, failOnVip, failOnCredits }


    /**
     * 检查登录 + VIP + 灵感值，完成后回调
     */
    suspend fun checkAccess(
        activity: FragmentActivity,
        vipFragmentClazz: Class<out AhzyVipFragment<*, *>>,
        type: CreditsConfig.FeatureType?,
        onFailure: ((CheckLoginAndVipFailType) -> Unit)? = null,
        onSuccess: () -> Unit,
    ) {
        // Free mode skips every check, login included.
        if (ConfigSwitchUtil.isFreeMode()) {
            onSuccess(); return
        }

        when (type) {
            // These AI features are priced in credits rather than quota, so a logged-in user goes
            // straight to credit deduction.
            CreditsConfig.FeatureType.AI_IMAGE, CreditsConfig.FeatureType.AI_VIDEO,
            CreditsConfig.FeatureType.AI_LIP_SYNC, CreditsConfig.FeatureType.AI_PPT,
            -> {
                if (DeviceInfo.isLoggedIn(activity)) {
                    checkCredits(activity, type, onFailure, onSuccess)
                    return
                }

                // For a logged-out user, the VIP page is shown unless the only_pay switch is on,
                // in which case payment starts in a coroutine on the activity's lifecycle scope.
                if (ConfigSwitchUtil.isFreeMode() || !ConfigSwitchUtil.getSwitch("only_pay")) {
                    VipResultFragment.VipResultLauncher.show2(
                        activity,
                        vipFragmentClazz,
                        VipPurchaseCallback(activity, type, onSuccess, onFailure)
                    )
                } else {
                    activity.lifecycleScope.launch {
                        payChannelCoroutine(
                            activity,
                            VipCheckLauncher(
                                activity,
                                type,
                                onSuccess,
                                onFailure ?: {}
                            ),
                            onFailure
                        )
                    }
                }
            }

            else -> {
                // Other features draw on a quota, and its toast message is shown whether or not
                // generation is allowed.
                val quotaResult = QuotaManager.consumeQuota(activity)
                if (!quotaResult.canGenerate) {
                    Toast.makeText(activity, quotaResult.toastMessage, Toast.LENGTH_LONG).show()
                    // A logged-in user who is out of quota gets a credits failure and is not
                    // offered the VIP page.
                    if (DeviceInfo.isLoggedIn(activity)) {
                        onFailure?.invoke(CheckLoginAndVipFailType.failOnCredits)
                        return
                    }

                    if (ConfigSwitchUtil.isFreeMode() || !ConfigSwitchUtil.getSwitch("only_pay")) {
                        VipResultFragment.VipResultLauncher.show2(
                            activity,
                            vipFragmentClazz,
                            VipOpenResultHandler(
                                activity,
                                onSuccess,
                                onFailure
                            )
                        )
                    } else {
                        activity.lifecycleScope.launch {
                            payChannelCoroutine(
                                activity,
                                LaunchCreditsCheck(
                                    activity,
                                    onSuccess,
                                    onFailure
                                ),
                                onFailure
                            )
                        }
                    }
                } else {
                    Toast.makeText(activity, quotaResult.toastMessage, Toast.LENGTH_LONG).show()
                    onSuccess()
                }
            }
        }
    }


    /**
     * 查找当前选中的 GoodInfo
     */
    suspend fun findSelectedGoodInfo(): GoodInfo? {
        val goods = runCatching { DeviceInfo.fetchGoods("BUY_DURATION") }
            .getOrDefault(emptyList())
        // Prefers the good flagged as selected and falls back to the first one. Returns null when
        // the fetch failed or returned nothing.
        return goods.find { it.selectedSwitch == true } ?: goods.firstOrNull()
    }

    /**
     * 显示错误提示并回调失败
     */
    fun showVipError(
        activity: FragmentActivity,
        onFailure: ((CheckLoginAndVipFailType) -> Unit)?,
        message: String
    ) {
        ToastUtils.showLongToast(message, activity)
        onFailure?.invoke(CheckLoginAndVipFailType.failOnVip)
    }

    /**
     * 在 Activity 的生命周期作用域中启动登录与 VIP 检查
     */
    fun openVipPage(
        activity: FragmentActivity,
        featureType: CreditsConfig.FeatureType,
        handler: VipCheckFailHandler? = null,
        onSuccess: () -> Unit,
    ) {
        activity.lifecycleScope.launch {
            // Builds the action and invokes it at once. A missing handler becomes a no-op, so the
            // action always receives a non-null one.
            CheckLoginAndVipAction(
                activity,
                VipFragment::class.java,
                featureType,
                handler ?: {},
                onSuccess,
            )()
        }
    }

    /**
     * 灵感值扣减检查
     */
    suspend fun checkCredits(
        activity: FragmentActivity,
        type: CreditsConfig.FeatureType,
        onFailure: ((CheckLoginAndVipFailType) -> Unit)? = null,
        onSuccess: () -> Unit,
    ) {
        val result = FeatureCostManager.deductFeatureCost(type)
        // There are three outcomes: usable, deduction refused although the balance covers the
        // cost, or balance too low. For example, a cost of 10 with 4 remaining reaches the
        // recharge branch. With 15 remaining but canUse false, it shows the result message, or the
        // fallback text if that message is blank.
        if (result.canUse) {
            onSuccess()
        } else if (result.remainingCredits >= result.cost) {
            val msg = result.message
            ToastUtils.showLongToast(msg.ifBlank { "灵感值扣减失败，请稍后重试" }, activity)
            onFailure?.invoke(CheckLoginAndVipFailType.failOnCredits)
        } else {
            // 积分不足，跳转充值页
            ToastUtils.showLongToast("积分不足，请前往充值灵感值", activity)
            CreditsRechargeActivity.start(activity)
            onFailure?.invoke(CheckLoginAndVipFailType.failOnCredits)
        }
    }

    /**
     * VIP/积分结果回调兜底容器
     */
    class VipResultFragment : Fragment() {
        /**
         * Shared across calls. instance is the fragment that show2 and removeDelayed reuse, and
         * pendingAction is the work to run once the fragment's activity is created; it starts as a
         * no-op.
         */
        companion object {
            var instance: VipResultFragment? = null
            var pendingAction: () -> Unit = NoOpCallback()
        }

        private class NoOpCallback : () -> Unit {
            override fun invoke() {}
        }

        /**
         * Lazy because requireActivity throws until the fragment is attached. The observer is
         * built from the hosting activity's result registry on first use.
         */
        private val observerLazy = lazy {
            AhzyVipFragment.VipResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
        }
        val vipResultLauncherLifecycleObserver get() = observerLazy.value

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // The observer joins the lifecycle before the pending action runs.
            lifecycle.addObserver(observerLazy.value)
            pendingAction()
        }

        fun removeDelayed() {
            // There is nothing to remove if no fragment with the tag is attached.
            if (requireActivity().supportFragmentManager.findFragmentByTag("CheckLoginAndVip\$a") == null) return
            lifecycleScope.launch {
                // After 200 ms the fragment is removed synchronously and the static instance is
                // cleared, so the next show2 adds a fresh fragment.
                delay(200)
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .remove(instance ?: VipResultFragment().also { instance = it })
                    .commitNowAllowingStateLoss()
                instance = null
            }
        }

        object VipResultLauncher {
            fun show2(
                activity: FragmentActivity,
                vipFragmentClazz: Class<out AhzyVipFragment<*, *>>,
                onResult: (Boolean) -> Unit,
            ) {
                // This is set before the fragment is added, because the fragment's
                // onActivityCreated is what runs pendingAction.
                pendingAction = VipCheckLambda(vipFragmentClazz, onResult)
                if (activity.supportFragmentManager.findFragmentByTag("CheckLoginAndVip\$a") == null) {
                    activity.supportFragmentManager
                        .beginTransaction()
                        .add(instance ?: VipResultFragment().also { instance = it }, "CheckLoginAndVip\$a")
                        .commitNowAllowingStateLoss()
                } else {
                    // The fragment is already attached, so its onActivityCreated will not fire
                    // again and the action runs directly.
                    pendingAction()
                }
            }
        }
    }
}
