/*
 * A membership purchase screen built on AhzyVipFragment. It binds itself and VipUserViewModel into
 * the layout, swaps the benefit table image each time the observed goods wrap changes, and turns
 * agreement titles inside a tips string into colored clickable links. startPurchase checks pay
 * channels, device interception and a usable channel, then hands a renewal-dependent callback to
 * AhzyLoginActivity.checkLogin. A discount dialog is offered through showReducedDialog, guarded by
 * a per-instance flag. countDownTimer is cancelled when the view is destroyed.
 */
package com.melritro.module.vip

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.widget.SpacingItemDecoration
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.privacylist.PrivacyListFragment
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AliPaySignCallback
import com.welsalia.common.module.mine.vip.AliRenewalCallback
import com.welsalia.common.module.mine.vip.MemberAgreementCallback
import com.welsalia.common.module.mine.vip.VipPayCallback
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.FragmentVipBinding
import com.lordetix.melritro.module.dialog.VipReducedDialog
import com.blankj.utilcode.util.SizeUtils
import statusbar.EdgeToEdge
import app.util.ToastUtils

class VipFragment : AhzyVipFragment<FragmentVipBinding, VipUserViewModel>() {
    /** 记录折扣弹窗是否已显示  */
    private var reducedDialogShown = false

    /**
     * Cancelled in onDestroyView so a running timer stops together with the view.
     */
    var countDownTimer: CountDownTimer? = null

    override val viewModel: VipUserViewModel by viewModels()

    fun startPurchase(
        selectedGoodInfo: GoodInfo? = null,
        isFilterSwitchSelected: Boolean? = null
    ) {
        if (viewModel.payChannels.isEmpty()) {
            Toast.makeText(requireContext(), "暂时无法支付", Toast.LENGTH_SHORT).show()
            return
        }

        // With no argument the current wrap's goodInfo is used, and if neither exists the call
        // returns with no message.
        val currentGoodInfo = selectedGoodInfo ?: viewModel.goodInfoWrap.value?.goodInfo ?: return
        val context = requireContext()

        if (DeviceInfo.shouldInterceptPay(context)) {
            onPayIntercepted()
            return
        }

        // A selected channel is kept only while it is still enabled, and it is not re-checked with
        // isChannelAvailable. Otherwise the first of ALIPAY then WEPAY that is both enabled and
        // available is taken. For example, with nothing selected, only WEPAY enabled and WEPAY
        // available, the result is WEPAY.
        val availableChannel = viewModel.selectedChannel.value
            ?.takeIf { it in viewModel.enabledChannels }
            ?: listOf(PayChannel.ALIPAY, PayChannel.WEPAY)
                .firstOrNull { it in viewModel.enabledChannels && DeviceInfo.isChannelAvailable(it) }

        if (availableChannel == null) {
            Toast.makeText(requireContext(), "当前无可用支付方式", Toast.LENGTH_SHORT).show()
            return
        }

        // Clears the selection and refreshes pay state, so payChannels is checked a second time
        // because the refresh may have emptied it.
        viewModel.setSelectedChannel(null)
        viewModel.refreshPayState()

        if (viewModel.payChannels.isEmpty()) {
            ToastUtils.showFragmentToast(this, "暂时无法支付")
            return
        }

        when {
            // Non-renewal goods pay through VipPayCallback, which carries the goods and the filter
            // flag. Renewal goods use AliRenewalCallback when renewalScene is the string "0" and
            // AliPaySignCallback otherwise, including when renewalScene is null. Every branch runs
            // only after checkLogin.
            !currentGoodInfo.isAlipayRenewal -> {
                AhzyLoginActivity.checkLogin(
                    ahzyLoginResultLauncher,
                    requireContext(),
                    VipPayCallback(
                        currentGoodInfo,
                        this,
                        isFilterSwitchSelected
                    )
                )

            }

            else -> {
                if (currentGoodInfo.renewalScene == "0") {
                    AhzyLoginActivity.checkLogin(
                        ahzyLoginResultLauncher,
                        requireContext(),
                        AliRenewalCallback(this, null)
                    )

                } else {
                    AhzyLoginActivity.checkLogin(
                        ahzyLoginResultLauncher,
                        requireContext(),
                        AliPaySignCallback(this, null)
                    )

                }
            }
        }
    }

    /** 展示权益表格图片（根据会员类型）  */
    fun showBenefitTable(wrap: GoodInfoWrap?) {
        val info = wrap?.goodInfo
        // Null fields become empty strings, so the keyword checks below see one space-joined
        // string.
        val detail = listOf(
            info?.name,
            info?.memberType,
            info?.bottomCopy,
            info?.renewalType
        ).joinToString(" ") { it.orEmpty() }
        val days = info?.dayNum ?: 0
        // Branches are tried in order, so "月" anywhere wins even if "年" is also present. dayNum
        // 365 with no keywords gives yearly, and dayNum 0 with no keywords falls to default. The
        // last two branches pick the same image.
        val resId = when {
            "月" in detail || days in 28..31 ->
                R.drawable.bg_vip_benefit_monthly
            "年" in detail || days in 360..366 ->
                R.drawable.bg_vip_benefit_yearly
            "永久" in detail || "终身" in detail ->
                R.drawable.bg_vip_benefit_default
            else -> R.drawable.bg_vip_benefit_default
        }
        mViewBinding.ivVipBenefitTable.setImageResource(resId)
    }

    override fun extraBindingViewModels(): MutableMap<Int, Any> {
        // Registers this fragment as an extra binding variable under id 15, in addition to the
        // page and viewModel variables set in onViewCreated.
        return mutableMapOf(15 to this)
    }

    override val layoutId: Int
        get() = R.layout.fragment_vip

    override fun getRecheckVipView(): TextView = mViewBinding.tvRecheckVip

    /**
     * Returns true only on the call that shows the dialog. The flag is set before show, so a
     * dismissed dialog is never offered again by this instance. When no goods has reducedSwitch
     * true, or goodInfoWraps is null, the flag stays false and a later call can try again.
     */
    override fun showReducedDialog(): Boolean {
        if (reducedDialogShown) return false

        val reducedWrap = viewModel.goodInfoWraps?.firstOrNull { it.goodInfo.reducedSwitch == true }
            ?: return false

        reducedDialogShown = true
        VipReducedDialog(
            requireActivity(),
            reducedWrap.goodInfo,
            GoodInfoCallback(this, reducedWrap),
            null
        ).show()

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge.enable(requireActivity())
        EdgeToEdge.applyInsets(requireActivity())
        // A lifecycle owner is needed for LiveData expressions in the layout to update.
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewBinding.page = this
        mViewBinding.viewModel = viewModel
        viewModel.goodInfoWrap.observe(viewLifecycleOwner) { wrap -> showBenefitTable(wrap) }

        val tvTipsContent = mViewBinding.tvTipsContent
        // Links are found by indexOf on this replaced text, so the spannable must be built from
        // the same string.
        val tipsText = getString(R.string.vip_tips_text).replace("&gt;", ">")
        val spannable = SpannableString(tipsText)
        setClickableLink(spannable, tipsText, "《用户协议》") {
            PrivacyListFragment.start(requireContext())
        }
        setClickableLink(spannable, tipsText, "《会员服务协议》") {
            viewModel.loadMemberAgreement(MemberAgreementCallback(this))
        }
        setClickableLink(spannable, tipsText, "《灵感值消耗规则》", OpenConsumeRuleAction(this))
        setClickableLink(spannable, tipsText, "《灵感值使用规则》", OpenUsageRuleAction(this))
        tvTipsContent.text = spannable
        tvTipsContent.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background flash when a link is tapped.
        tvTipsContent.highlightColor = 0
    }

    override fun isGoodsListEnabled(): Boolean = false

    override fun addGoodDecoration(vipGoodRecyclerView: RecyclerView) {
        // 6dp is converted to pixels at call time, so spacing follows screen density.
        vipGoodRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                SizeUtils.dp2px(6f)
            )
        )
    }

    override val bindingVariableId: Int
        get() = 19
    override val linkColor: Int
        get() = requireContext().getColor(R.color.color_7182E7)

    override val accentColor: Int
        get() = requireContext().getColor(R.color.color_7182E7)

    override fun getGoodRecyclerView(): RecyclerView? = mViewBinding.rvVip

    override fun getProtocolView(): TextView = mViewBinding.protocol

    /**
     * Keeps the fragment so the link color is resolved at draw time. requireContext throws if the
     * fragment is detached while the text is still drawn.
     */
    private class LinkSpan(
        private val action: () -> Unit,
        private val vipFragment: VipFragment
    ) : ClickableSpan() {
        override fun onClick(widget: View) = action()

        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the default link styling first, and the next lines override
            // its color and underline.
            super.updateDrawState(ds)
            ds.color = vipFragment.requireContext().getColor(R.color.color_7182E7)
            ds.isUnderlineText = false
        }
    }

    fun setClickableLink(
        spannable: SpannableString,
        fullText: String,
        targetText: String,
        action: () -> Unit
    ) {
        // Only the first occurrence is linked, and a title missing from the text leaves it plain
        // without error.
        val start = fullText.indexOf(targetText).takeIf { it >= 0 } ?: return
        spannable.setSpan(
            LinkSpan(action, this),
            start,
            start + targetText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun onDestroyView() {
        // The timer is cancelled before super tears down the view, so a final tick does not run
        // after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
