/*
 * Builds the feedback page in code as one vertical column: a title, two text fields that push
 * every edit into the view model's content and contact, and a submit button. Submitting hands the
 * view model a callback that finishes the host activity, so the page closes only if the view model
 * calls it. The title's listener receives the fragment itself.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatchListener
import viewmodel.FeedbackViewModel

/** Feedback page: content and contact, sent to the server; quick taps on its title with both fields empty switch on engineer mode. */
class FeedbackFragment : Fragment() {
    val viewModel: FeedbackViewModel by viewModels()
    /**
     * Five slots, all zero at start; the fragment never reads them itself and only passes itself
     * to the title's listener.
     */
    val clickTimes = LongArray(5)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = "意见反馈"
                setOnClickListener(ClickDispatchListener(this@FeedbackFragment, 1))
            })
            // Each change overwrites the view model value with the whole field text, so the value
            // always mirrors the field, and clearing the field gives an empty string.
            addView(EditText(context).apply { hint = "请输入反馈内容"; doAfterTextChanged { viewModel.content.value = it.toString() } })
            addView(EditText(context).apply { hint = "联系方式（选填）"; doAfterTextChanged { viewModel.contact.value = it.toString() } })
            addView(TextView(context).apply {
                text = "提交"
                // No field is checked here; whether empty content is sent is up to submit.
                setOnClickListener { viewModel.submit { requireActivity().finish() } }
            })
        }
}
