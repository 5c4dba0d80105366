package com.lordetix.melritro.module.summary

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.databinding.ActivitySummaryBinding
import android.content.ClipboardManager
import com.melritro.module.aichat.ModelSelectorDialog
import com.melritro.module.aichat.applyCompoundDrawables
import com.app.melritro.module.base.BaseActivity
import com.melritro.module.writing.WritingResultActivity

class SummaryActivity : BaseActivity<ActivitySummaryBinding, SummaryViewModel>() {

    companion object {
        private const val MAX_CHAR_COUNT = 2000
    }

    override fun getPageTitle(): String? = null

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initViews() {
        setTitleBarVisible(false)
    }

    override fun initData() {

    }

    override fun onPostInit() {
    }

    override fun initListeners() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                val textLength = s?.length ?: 0
                binding.tvCharCount.text = textLength.toString() + "/" + MAX_CHAR_COUNT
                binding.btnGenerate.isEnabled = textLength > 0
            }
        })

        binding.tvDeepThink.setOnClickListener { it.isSelected = !it.isSelected }

        binding.tvWebSearch.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        binding.tvModelSelector.setOnClickListener {
            ModelSelectorDialog.show(this, binding.tvModelSelector) { _, model ->
                binding.tvModelSelector.text = model.name
                binding.tvModelSelector.applyCompoundDrawables(model.iconRes)
            }
        }

        binding.tvPaste.setOnClickListener {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.coerceToText(this)?.let { content ->
                binding.etContent.setText(content)
            }
        }

        binding.tvClear.setOnClickListener {
            binding.etContent.text?.clear()
        }

        binding.btnGenerate.setOnClickListener {
            val content = binding.etContent.text.toString()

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
