/*
 * Collects text, lets the user pick one of two word libraries, runs a check through the view
 * model's repository and, on success, opens the result screen. The activity writes the view
 * model's LiveData directly and reacts to it through observers. hasInput and detectState drive the
 * detect button, library drives the tab styling, and errorMessage drives toasts. performDetect
 * moves the state to LOADING, and the launch callbacks store the response and then SUCCESS, or an
 * error and then FAILED. The SUCCESS observer serializes the response, passes it with the library
 * type to SensitiveWordResultActivity, then resets the state to IDLE and clears response and
 * error.
 */
package com.lordetix.melritro.module.sensitiveword

import com.welsalia.base.arch2.launch
import android.content.ClipboardManager
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.google.gson.Gson
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.ActivitySensitiveWordBinding
import com.app.melritro.module.base.BaseActivity

/**
 * 【敏感词检测核心用户交互页】Activity
 */
class SensitiveWordActivity : BaseActivity<ActivitySensitiveWordBinding, SensitiveWordViewModel>() {

    // ===== UI =====

    override fun initViews() {
        adShown = false
    }
    override fun bindViewModel() {
        // Hands the view model and this page to the layout so its data-binding expressions can
        // reach both.
        binding.viewModel = viewModel
        binding.page = this
    }

    // ===== 初始化数据 =====
    override fun initData() {
    }

    /**
     * Observers are tied to this activity's lifecycle, so they only receive values while it is
     * active; a newly registered observer first receives each LiveData's current value.
     */
    override fun onPostInit() {
        // 输入状态变化 → 更新按钮状态
        viewModel.hasInput.observe(this) { updateDetectButton() }

        // 词库切换 → Tab 样式变更
        viewModel.library.observe(this) { library -> updateTabStyle(library) }

        // 检测状态变化
        viewModel.detectState.observe(this) { state ->
            updateDetectButton()
            // Only SUCCESS navigates; for FAILED this observer just refreshes the button, and the
            // message arrives separately through errorMessage.
            if (state == SensitiveWordViewModel.DetectState.SUCCESS) {
                // This is the response stored in performDetect's onSuccess right before SUCCESS
                // was set.
                val response = viewModel.response.value
                // 序列化结果 + 当前词库，跳转结果页
                val responseJson = Gson().toJson(response)
                // The string must equal a hit's type for SensitiveWordResultActivity to keep that
                // hit; with a null library the extra is omitted and every hit is shown.
                val libType = when (viewModel.library.value) {
                    SensitiveWordViewModel.WordLibrary.SENSITIVE -> "SENSITIVE_WORD"
                    SensitiveWordViewModel.WordLibrary.AD -> "AD_WORD"
                    else -> null
                }
                val resultIntent = Intent(this, SensitiveWordResultActivity::class.java)
                // Extra keys must match the ones read in SensitiveWordResultActivity.initData.
                resultIntent.putExtra("extra_response_json", responseJson)
                if (libType != null) {
                    resultIntent.putExtra("extra_filter_type", libType)
                }
                startActivity(resultIntent)
                // 重置至空闲状态
                viewModel.mutableDetectState.value = SensitiveWordViewModel.DetectState.IDLE
                viewModel.mutableResponse.value = null
                viewModel.mutableErrorMessage.value = null
            }
        }

        // 错误信息通过 Toast 显示
        viewModel.errorMessage.observe(this) { msg ->
            if (!msg.isNullOrBlank()) {
                // A null or blank message, as set on reset or before a new check, shows nothing.
                viewModel.showToast(msg)
            }
        }
    }

    // ===== 绑定 UI 事件 =====

    override fun initListeners() {
        // 输入框文字变化
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Runs after every edit, including setText from paste and clear, so those paths update
            // inputText and hasInput too.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                viewModel.inputText.value = text
                // Whitespace-only input counts as empty, so the detect button stays disabled.
                viewModel.mutableHasInput.value = text.isNotBlank()
                // 更新字数显示
                binding.tvWordCount.text = "${text.length}/5000"
            }
        })

        // 粘贴
        binding.tvPaste.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            if (clip != null && clip.itemCount > 0) {
                // Only the first clip item is used; coerceToText turns non-text items into text,
                // and the cursor is moved to the end of the pasted text.
                val pasteText = clip.getItemAt(0).coerceToText(this).toString()
                binding.etInput.setText(pasteText)
                binding.etInput.setSelection(pasteText.length)
            } else {
                viewModel.showToast("剪贴板无内容")
            }
        }

        // 清空输入框
        binding.tvClear.setOnClickListener {
            // Goes through the text watcher, which sets hasInput to false and the counter to
            // "0/5000".
            binding.etInput.setText("")
        }

        // Tab 点击
        binding.tabSensitive.setOnClickListener {
            // Tabs only change the library; styling follows through the library observer, and the
            // choice is used to filter results, not sent with the request.
            viewModel.mutableLibrary.value = SensitiveWordViewModel.WordLibrary.SENSITIVE
        }
        binding.tabAd.setOnClickListener {
            viewModel.mutableLibrary.value = SensitiveWordViewModel.WordLibrary.AD
        }

        // 立即检测
        binding.btnDetect.setOnClickListener {
            performDetect()
        }
    }

    // ===== 检测逻辑 =====

    private fun performDetect() {
        // Surrounding whitespace is trimmed before sending, while the counter shows the untrimmed
        // length.
        val text = (viewModel.inputText.value ?: "").trim()
        if (text.isBlank()) {
            viewModel.showToast("请输入内容")
            return
        }
        // Blocks a second request while one is pending.
        if (viewModel.detectState.value == SensitiveWordViewModel.DetectState.LOADING) return

        // Stale response and error are cleared so observers cannot act on the previous check.
        viewModel.mutableDetectState.value = SensitiveWordViewModel.DetectState.LOADING
        viewModel.mutableResponse.value = null
        viewModel.mutableErrorMessage.value = null

        viewModel.launch {
            viewModel.repository.sensitiveCheck(text)
        }.onSuccess {
            // The response is stored before SUCCESS because the detectState observer reads
            // response.value as soon as it sees SUCCESS.
            viewModel.mutableResponse.value = it
            viewModel.mutableDetectState.value = SensitiveWordViewModel.DetectState.SUCCESS
        }.onError {
            // A null message leaves the FAILED state without any toast, since the errorMessage
            // observer skips null.
            viewModel.mutableErrorMessage.value = it.message
            viewModel.mutableDetectState.value = SensitiveWordViewModel.DetectState.FAILED
        }
    }

    // ===== UI 更新辅助 =====

    private fun updateDetectButton() {
        // The button is enabled only with non-blank input while no check is loading, and its label
        // switches to "检测中..." during loading.
        val loading = viewModel.detectState.value == SensitiveWordViewModel.DetectState.LOADING
        val hasInput = viewModel.hasInput.value == true
        binding.btnDetect.isEnabled = hasInput && !loading
        binding.btnDetect.text = if (loading) "检测中..." else "立即检测"
    }

    /**
     * Exactly one tab gets the selected gradient with white text; the other gets the unselected
     * shape with black text.
     */
    private fun updateTabStyle(library: SensitiveWordViewModel.WordLibrary) {
        val isSensitive = library == SensitiveWordViewModel.WordLibrary.SENSITIVE

        // 敏感词 Tab
        binding.tabSensitive.setBackgroundResource(
            if (isSensitive) R.drawable.shape_gradient_btn_selected else R.drawable.shape_btn_unselected
        )
        binding.tabSensitive.setTextColor(
            getColor(if (isSensitive) R.color.white else R.color.black)
        )

        // 广告词 Tab
        binding.tabAd.setBackgroundResource(
            if (isSensitive) R.drawable.shape_btn_unselected else R.drawable.shape_gradient_btn_selected
        )
        binding.tabAd.setTextColor(
            getColor(if (isSensitive) R.color.black else R.color.white)
        )
    }

    // ===== 标题文字 =====
    override fun getPageTitle(): String? = null

    // ===== 常量 =====
    companion object {
        const val DEFAULT_CODE = 0
    }
}
