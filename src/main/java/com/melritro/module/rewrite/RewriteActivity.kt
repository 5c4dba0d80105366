/*
 * Collects text to rewrite plus rewrite settings, keeps them in the view model's live data, and on
 * start hands a chat request to the writing result screen. Typing updates hasInput, which enables
 * the start button. Tab taps set mode, whose observer restyles the tabs and relabels the button.
 * The picker sheets write their choices back to the view model, and the observers copy those
 * values into the row labels. Start passes non-blank input through a login and VIP check, then
 * submit builds the request from the current view model values.
 */
package com.melritro.module.rewrite

import com.melritro.util.CreditsConfig
import com.melritro.util.CheckLoginAndVip
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatFieldValue
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.ChatVariables
import com.lordetix.melritro.databinding.ActivityRewriteBinding
import com.melritro.module.aichat.applyCompoundDrawables
import com.melritro.module.aichat.ModelSelectorDialog
import com.app.melritro.module.base.BaseActivity
import com.melritro.module.writing.WritingResultActivity

/**
 * 全能改写
 *
 * 输入文字 + 改写参数
 * Tab：改写/润色/续写/扩写/缩写
 */
class RewriteActivity : BaseActivity<ActivityRewriteBinding, RewriteViewModel>() {

    /**
     * Listed in RewriteMode declaration order: the tab click handlers and updateTabs both turn a
     * tab index into a mode, so reordering either side breaks the pairing, and an enum with fewer
     * than five entries makes modes[index] throw. It is assigned in initViews and must be set
     * before initListeners runs, or the lateinit access throws.
     */
    lateinit var tabViews: List<TextView>

    override fun getPageTitle(): String? = null

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
        binding.setPage(this)
    }

    private fun initObservers() {
        // hasInput is written only by the text watcher in initListeners, so the button tracks
        // whether the box holds non-whitespace text.
        viewModel.hasInput.observe(this) { canStart ->
            binding.btnStart.isEnabled = canStart
        }

        viewModel.mode.observe(this) { mode ->
            updateTabs(mode)
            // The else branch is reached when mode has no value, giving the same label as REWRITE.
            binding.btnStart.text = when (viewModel.mode.value) {
                RewriteViewModel.RewriteMode.REWRITE -> "开始改写"
                RewriteViewModel.RewriteMode.POLISH -> "开始润色"
                RewriteViewModel.RewriteMode.CONTINUE -> "开始续写"
                RewriteViewModel.RewriteMode.EXPAND -> "开始扩写"
                RewriteViewModel.RewriteMode.SHORTEN -> "开始缩写"
                else -> "开始改写"
            }
        }

        // These four labels change only through the observers; the sheets below write the view
        // model and never touch the views directly.
        viewModel.intensity.observe(this) {
            binding.tvStrengthValue.text = it
        }

        viewModel.tone.observe(this) {
            binding.tvStyleValue.text = it
        }

        viewModel.sourceLanguage.observe(this) {
            binding.tvLanguageValue.text = it
        }

        viewModel.targetLanguage.observe(this) {
            binding.tvAdvancedValue.text = it
        }
    }

    override fun initViews() {
        adShown = false
        tabViews = listOf(
            binding.tabRewrite,
            binding.tabPolish,
            binding.tabContinue,
            binding.tabExpand,
            binding.tabShorten,
        )
    }

    override fun initData() {
        initObservers()
    }

    override fun initListeners() {
        // 输入监听
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty, so hasInput becomes false and the counter reads
                // 0/2000; the counter only reports length and does not cap input.
                val content = s?.toString() ?: ""
                viewModel.hasInput.value = content.isNotBlank()
                binding.tvWordCount.text = "${content.length}/2000"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 深度思考
        binding.tvDeepThink.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        // 联网分析
        binding.tvWebThink.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        // 模型选择器
        binding.tvModelSelector.setOnClickListener {
            showModelSelector()
        }

        // 粘贴
        binding.tvPaste.setOnClickListener {
            // Only the first clip item is used, coerced to text so non-text clips still give a
            // string; setText replaces the input and fires the watcher, which refreshes hasInput
            // and the count.
            getSystemService(ClipboardManager::class.java)?.let { cm ->
                val clip = cm.primaryClip
                if (clip != null && clip.itemCount > 0) {
                    val text = clip.getItemAt(0).coerceToText(this).toString()
                    binding.etInput.setText(text)
                }
            }
        }

        // 清空
        binding.tvClear.setOnClickListener {
            // Clearing also fires the watcher, which disables the start button.
            binding.etInput.text?.clear()
        }

        // 改写模式Tab
        val modes = RewriteViewModel.RewriteMode.values()
        tabViews.forEachIndexed { index, tv ->
            tv.setOnClickListener {
                // Example: tapping the third tab (index 2) sets modes[2], and the mode observer
                // then highlights it.
                viewModel.mode.value = modes[index]
            }
        }

        // 改写强度
        binding.rowStrength.setOnClickListener {
            StrengthPickerSheet().apply {
                // The current intensity is passed under "selected" so the sheet can show it; the
                // chosen value flows back through the intensity observer.
                arguments = Bundle().apply { putString("selected", viewModel.intensity.value) }
                onSelected = { strength -> viewModel.intensity.value = strength }
            }.show(supportFragmentManager, "strength")
        }

        // 语言风格
        binding.rowStyle.setOnClickListener {
            OptionPickerSheet.create("语言风格", viewModel.tone.value, null, viewModel.toneOptions).apply {
                // An empty choice falls back to "自动", so neither the row label nor the request
                // field is ever blank.
                onSelected = { s -> viewModel.tone.value = s.ifEmpty { "自动" } }
            }.show(supportFragmentManager, "tone")
        }

        // 指定语言
        binding.rowLanguage.setOnClickListener {
            OptionPickerSheet.create("指定语言", viewModel.sourceLanguage.value, null, viewModel.languageOptions).apply {
                onSelected = { s -> viewModel.sourceLanguage.value = s.ifEmpty { "自动" } }
            }.show(supportFragmentManager, "language")
        }

        // 高级设置
        binding.rowAdvanced.setOnClickListener {
            SettingSheetFragment().apply {
                settings = mutableListOf(
                    SettingSheetFragment.SettingRow("输出行业", viewModel.industryOptions, null),
                    SettingSheetFragment.SettingRow("输出受众", viewModel.audienceOptions, null),
                    SettingSheetFragment.SettingRow("输出体裁", viewModel.genreOptions, null),
                    SettingSheetFragment.SettingRow("叙事视角", viewModel.perspectiveOptions, null),
                )
                onSelect = TagsUpdateLambda(this@RewriteActivity)
            }.show(supportFragmentManager, "advanced")
        }

        // 开始改写
        binding.btnStart.setOnClickListener {
            val content = binding.etInput.text?.toString().orEmpty()
            // Blank input is ignored even if the button is enabled; a rewrite uses the writing quota.
            if (content.isNotBlank()) CheckLoginAndVip.openVipPage(this, CreditsConfig.FeatureType.AI_WRITING) { submit(content) }
        }
    }

    // 选中的Tab高亮，其余恢复默认样式
    private fun updateTabs(mode: RewriteViewModel.RewriteMode) {
        val modes = RewriteViewModel.RewriteMode.values()
        tabViews.forEachIndexed { index, view ->
            val selected = modes[index] == mode
            // The selected tab gets the first background and white text, and every other tab gets
            // the second background and black text.
            view.setBackgroundResource(if (selected) 2131230965 else 2131230966)
            view.setTextColor(
                getColor(if (selected) com.kwad.sdk.R.color.white else com.kwad.sdk.R.color.black)
            )
        }
    }

    // region ---- 提交改写 ----

    private fun submit(content: String) {
        // With no mode set, the request falls back to REWRITE, matching the button's default
        // label.
        val mode = viewModel.mode.value ?: RewriteViewModel.RewriteMode.REWRITE

        // Each setting is sent as a labelled field, and unset values become "自动". The input text
        // goes in as the description.
        val chatRequest = ChatRequest(
            appId = CommonConstants.APP_ID,
            configKey = "rewrite",
            userId = CommonConstants.USER_ID_INT,
            description = content,
            variables = ChatVariables(
                fieldsValue = mutableListOf(
                    ChatFieldValue("操作类型", mode.label),
                    ChatFieldValue("强度", viewModel.intensity.value ?: "自动"),
                    ChatFieldValue("风格", viewModel.tone.value ?: "自动"),
                    ChatFieldValue("语言", viewModel.sourceLanguage.value ?: "自动"),
                    ChatFieldValue("高级设置", viewModel.targetLanguage.value ?: "自动"),
                ),
            ),
        )
        // mode.label also builds the result title: a mode whose label is L gives "AIL".
        WritingResultActivity.startChat(this, chatRequest, "AI${mode.label}")
    }

    // endregion

    // region ---- 模型选择器 ----

    private fun showModelSelector() {
        // The callback only copies the chosen model's name and icon onto the selector view.
        ModelSelectorDialog.show(this, binding.tvModelSelector) { _, model ->
            binding.tvModelSelector.text = model.name
            binding.tvModelSelector.applyCompoundDrawables(model.iconRes)
        }
    }

    // endregion

}
