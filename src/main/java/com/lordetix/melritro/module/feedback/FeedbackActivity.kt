/*
 * Feedback screen. It binds the view model and this page to the layout and shows the title bar
 * with a back icon. Every edit of the content field is copied into the view model's content value.
 * The submit view gets a listener built from this activity and 13.
 */
package com.lordetix.melritro.module.feedback

import com.welsalia.base.arch.CancelRecordClickListener
import com.welsalia.base.arch2.BackIcon
import com.lordetix.melritro.databinding.ActivityFeedbackBinding
import androidx.core.widget.doAfterTextChanged
import com.app.melritro.module.base.BaseActivity
import viewmodel.FeedbackViewModel

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding, FeedbackViewModel>() {


    override fun getPageTitle() = "意见反馈"

    override fun bindViewModel() {
        // Both binding variables must be set before layout expressions that refer to the view
        // model or the page can resolve.
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initViews() {
        setTitleBarVisible(true)
        headBar?.setBackIcon(BackIcon())
    }


    override fun onPostInit() {
    }

    override fun initListeners() = with(binding) {
        // This runs after each change, so content always holds the whole current text rather than
        // only the last edit.
        etContent.doAfterTextChanged { this@FeedbackActivity.viewModel.content.value = it.toString() }
        tvSubmit.setOnClickListener(CancelRecordClickListener(this@FeedbackActivity, 13))
    }


    override fun initData() {
    }


    companion object {
        const val REQUEST_CODE = 0
    }
}
