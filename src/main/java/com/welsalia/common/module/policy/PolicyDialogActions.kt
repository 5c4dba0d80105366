/*
 * Binds the privacy dialog: it builds the message with two clickable titles, each span covering
 * exactly its appended text, and attaches agree and disagree listeners that receive the shown
 * dialog and their callback.
 */
package com.welsalia.common.module.policy

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.databinding.AhzyDialogPrivacyPolicyLayoutBinding

/**
 * Fills the privacy agreement dialog: the text with its two links, "agree" and "disagree".
 */
class PolicyDialogActions(
    private val activity: FragmentActivity,
    private val disAgreeCallback: () -> Unit,
    private val agreeCallback: () -> Unit,
) : (ViewDataBinding, Dialog?) -> Unit {
    override fun invoke(binding: ViewDataBinding, dialog: Dialog?) {
        // A binding of any other layout throws ClassCastException here.
        binding as AhzyDialogPrivacyPolicyLayoutBinding
        val text = SpannableStringBuilder("请阅读并同意")
        link(text, "《用户协议》", 0)
        text.append("和")
        link(text, "《隐私政策》", 1)
        text.append("后开始使用。")
        binding.tvContent.text = text
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // dialog must be non-null here, because casting null to Any throws.
        binding.tvAgree.setOnClickListener(PolicyDialogClickListener(0, dialog as Any, agreeCallback))
        binding.tvDisagree.setOnClickListener(PolicyClickListener(0, dialog as Any, disAgreeCallback, activity))
    }

    private fun link(text: SpannableStringBuilder, title: String, urlType: Int) {
        // start is taken before appending so the span covers exactly the title.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge out of the link.
        val start = text.length
        text.append(title)
        text.setSpan(PolicyClickableSpan(activity, urlType, title), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
