package com.lordetix.melritro.module.summary

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.databinding.ActivitySummaryBinding
import com.melritro.module.aichat.DrawableUtils
import com.app.melritro.module.base.BaseActivity
import com.melritro.module.writing.WritingResultActivity

class SummaryActivity : BaseActivity<ActivitySummaryBinding, SummaryViewModel>() {

    companion object {
        private const val MAX_CHAR_COUNT = 2000
    }

    override fun k(): String? = null

    override fun A() {
        l().viewModel = s()
        l().page = this
    }

    override fun w() {
        q(false)
    }

    override fun v() {

    }

    override fun x() {
    }

    override fun z() {
        l().etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                val textLength = s?.length ?: 0
                l().tvCharCount.text = textLength.toString() + "/" + MAX_CHAR_COUNT
                l().btnGenerate.isEnabled = textLength > 0
            }
        })

        l().tvDeepThink.setOnClickListener { showDeepThinkDialog() }

        l().tvWebSearch.setOnClickListener {
            showWebSearchDialog()
        }

        l().tvModelSelector.setOnClickListener {
            showModelSelectorDialog { _, model ->
                l().tvModelSelector.text = model.name
                DrawableUtils.setLeftIcon(l().tvModelSelector, model.iconRes)
            }
        }

        l().tvPaste.setOnClickListener {
            getDataFromClipboard()?.let { content ->
                l().etContent.setText(content)
            }
        }

        l().tvClear.setOnClickListener {
            l().etContent.text?.clear()
        }

        l().btnGenerate.setOnClickListener {
            val content = l().etContent.text.toString()

            val entity = ChatRequest(
                appId = CommonConstants.APP_ID,
                configKey = "summary",
                userId = CommonConstants.USER_ID_INT,
                description = content
            )

            WritingResultActivity.WritingResultLauncher.startChat(this, entity, "")
        }

    }


}
