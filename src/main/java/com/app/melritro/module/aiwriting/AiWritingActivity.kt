/*
 * Runs a writing screen with two modes. Quick mode sends the typed prompt, plus the number, style,
 * language and advanced settings, to a result screen. Step-by-step mode collects category,
 * platform, tone, word count, title and keywords over three steps and shows the generated text in
 * place. onPostInit registers observers so that mode, step, chip highlight, loading state and
 * streamed text are redrawn from view model LiveData. initViews builds example cards and option
 * chips, and initListeners turns taps into writes on view model values or into dialogs. Dialog
 * results and generation requests go through small private handler classes that hold the activity,
 * and both kinds of generation pass through checkLoginAndVip.
 */
package com.app.melritro.module.aiwriting

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.DeviceInfo
import com.lordetix.melritro.R
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatFieldValue
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.ChatVariables
import com.lordetix.melritro.database.RoomManager
import com.lordetix.melritro.database.table.TableWork
import com.lordetix.melritro.databinding.ActivityAiWritingBinding
import com.melritro.module.aichat.ModelSelectorDialog
import com.melritro.module.aichat.applyCompoundDrawables
import com.app.melritro.module.base.BaseActivity
import com.melritro.module.rewrite.AdvancedOptionsDialog
import com.melritro.module.writing.WritingResultActivity
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtils
import app.ui.listeners.MultiClickListener
import statusbar.EdgeToEdge

class AiWritingActivity : BaseActivity<ActivityAiWritingBinding, AiWritingViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // ─── 各选项标签的 View 引用 ───
    val categoryViews = arrayListOf<TextView>()
    /**
     * Each list holds its chips in the same order as the matching option list, so a chip's
     * position is the option index written to the view model when it is tapped. initViews fills
     * these lists, and highlightSelected walks them.
     */
    val typeViews     = arrayListOf<TextView>()
    val styleViews    = arrayListOf<TextView>()
    val wordCountViews = arrayListOf<TextView>()

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    /**
     * Each observer maps one piece of view model state to widget visibility, text or style, so the
     * screen follows state rather than click handlers.
     */
    override fun onPostInit() {
        // ── 主流程切换：快速模式 / 一步步做 ──
        viewModel.selectedIndexData.observe(this) { index ->
            val isQuick = index == 0
            // Index 0 means quick mode and any other value shows the step layout. The tabs swap
            // between 17 sp and 15 sp, and the bold flag moves with them, to mark the active tab.
            binding.layoutQuick.visibility = if (isQuick) View.VISIBLE else View.GONE
            binding.layoutStep.visibility   = if (isQuick) View.GONE   else View.VISIBLE

            // 标签样式
            binding.tvTabQuick.textSize = if (isQuick) 17f else 15f
            binding.tvTabQuick.setTextColor(getColor(if (isQuick) R.color.black else R.color.color_AA000000))
            binding.tvTabQuick.paint.isFakeBoldText = isQuick

            binding.tvTabStep.textSize = if (isQuick) 15f else 17f
            binding.tvTabStep.setTextColor(getColor(if (isQuick) R.color.color_AA000000 else R.color.black))
            binding.tvTabStep.paint.isFakeBoldText = !isQuick

            // Entering step mode redraws the current step, defaulting to 0. In quick mode the tab
            // row is restored and the step counter hidden, because updateStepUi may have swapped
            // them at step 1 or 2.
            if (!isQuick) {
                // 切换到一步步做时，同步当前步骤 UI
                updateStepUi(viewModel.progressStepData.value ?: 0)
            } else {
                binding.layoutTabRow.visibility = View.VISIBLE
                binding.tvStepTitle.visibility  = View.GONE
            }
        }

        // ── 一步步做：进度条更新 ──
        viewModel.progressStepData.observe(this) { step ->
            updateStepUi(step)
        }

        // ── 标签选中态同步 ──
        viewModel.pageIndexData.observe(this) { idx -> highlightSelected(categoryViews, idx) }
        // Each index stream recolors its own chip list. An index outside the list's range leaves
        // every chip in that list unselected, since highlightSelected only matches existing
        // positions.
        viewModel.sizeIndexData.observe(this) { idx -> highlightSelected(typeViews, idx) }
        viewModel.historyIndexData.observe(this) { idx -> highlightSelected(styleViews, idx) }
        viewModel.wordCountIndexData.observe(this) { idx -> highlightSelected(wordCountViews, idx) }

        // ── 流式状态 ──
        viewModel.isStreamingData.observe(this) { isStreaming ->
            binding.layoutLoading.visibility  = if (isStreaming) View.VISIBLE else View.GONE
            // While streaming, the loading layout replaces the result card, and copy and save are
            // disabled so they cannot act on partial text.
            binding.layoutResultCard.visibility = if (isStreaming) View.GONE  else View.VISIBLE
            binding.btnCopy.isEnabled   = !isStreaming
            binding.btnSave.isEnabled   = !isStreaming
        }

        // ── 实时文本流 ──
        viewModel.streamedTextData.observe(this) { text ->
            if (text.isNotEmpty()) {
                // Empty text is skipped, so the previous output stays visible. The count is the
                // character length, so "你好ab" shows 4.
                binding.tvGeneratedContent.text = text
                binding.tvWordCount.text = "${text.length}"
            }
        }

        // ── 扩写结果写回输入框 ──
        viewModel.displayText.observe(this) { text -> if (text.isNotEmpty()) binding.etInput.setText(text) }

        // ── 状态提示 ──
        viewModel.statusMessageData.observe(this) { msg ->
            msg?.let { ToastUtils.show(it, this) }
        }

        // ── AI生成填充的关键词 ──
        viewModel.keywordsData.observe(this) { text ->
            text?.let {
                // A null value is ignored. After the text is set, the caret moves to its end.
                binding.etKeywords.setText(it)
                binding.etKeywords.setSelection(binding.etKeywords.length())
            }
        }

        // ── AI生成按钮状态 ──
        viewModel.isGeneratingData.observe(this) { generating ->
            binding.tvAiGenerate.isEnabled = !generating
            binding.tvAiGenerate.text = if (generating) "" else ""
        }

        // ── AI生成按钮文字 ──
        viewModel.isLoadingData.observe(this) { loading ->
            binding.tvAiGenerate.text = if (loading) "" else ""
        }
    }


    override fun getPageTitle(): String? = null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In step mode, back walks one step down (2 to 1 to 0) and then returns to quick mode from
        // step 0. The default back handling runs only outside step mode.
        if (viewModel.selectedIndexData.value == 1) {
            val step = viewModel.progressStep.value ?: 0
            if (step > 0) {
                viewModel.progressStep.value = step - 1
            } else {
                viewModel.selectedIndex.value = 0 // 回到快速模式
            }
            return
        }
        super.onBackPressed()
    }
    override fun initData() {
    }

    override fun initViews() {
        EdgeToEdge.enable(this)

        // The VIP badge is hidden for VIP users; otherwise it keeps the visibility set by the
        // layout.
        if (DeviceInfo.isVip(this)) {
            binding.ivVipBadge.visibility = View.GONE
        }

        // ── 快速模式输入框 ──
        binding.etInput.filters = arrayOf(InputFilter.LengthFilter(2000))
        // The prompt is capped at 2000 characters by the length filter, and the generate button
        // starts disabled.
        binding.etInput.addTextChangedListener(ContentTextWatcher(this))
        binding.btnGenerate.isEnabled = false

        // ── 快速模式示例 ──
        binding.layoutExamples.removeAllViews()
        // Tapping an example card copies its content into the prompt box and moves the caret to
        // the end.
        val examples = listOf(
            WritingExample("",
                "假如你是一名高中物理老师，你将如何给你的学生用简单的实验来验证牛顿第一定律"),
            WritingExample("",
                "请根据我给出的论文主题【互联网对现代社会的影响】撰写一个完整的开题报告，要求包括\"选题目的\"。"),
            WritingExample("",
                "假如你是一名大学生，请给学生会举办的联谊活动做一个活动策划，要求包括：活动背景及目的；活动...")
        )
        examples.forEachIndexed { index, ex ->
            val itemView = LayoutInflater.from(this)
                .inflate(R.layout.item_writing_example, binding.layoutExamples, false)
            // Card numbers are one-based, so index 0 shows "1".
            itemView.findViewById<TextView>(R.id.tv_num).text = "${index + 1}"
            itemView.findViewById<TextView>(R.id.tv_title).text = ex.title
            itemView.findViewById<TextView>(R.id.tv_content).text = ex.content
            itemView.findViewById<TextView>(R.id.tv_number).text = ex.wordCount
            itemView.findViewById<TextView>(R.id.tv_style).text = ex.style
            itemView.setOnClickListener {
                binding.etInput.setText(ex.content)
                binding.etInput.setSelection(ex.content.length)
            }
            binding.layoutExamples.addView(itemView)
        }

        // ── 分类选项 ──
        binding.flowCategory.removeAllViews()
        // The container and the list are cleared together so positions stay aligned if initViews
        // runs again. Clearing only the container would leave stale chips at the front of the list
        // and shift every index.
        categoryViews.clear()
        viewModel.contentTypeOptions.forEachIndexed { idx, label ->
            val tv = createCategoryChip(label)
            tv.setOnClickListener {
                viewModel.pageIndex.value = idx
            }
            categoryViews.add(tv)
            binding.flowCategory.addView(tv)
        }
        // Chip 0 is highlighted up front so a selection shows before any index value is observed.
        highlightSelected(categoryViews, 0)

        // ── 类型选项 ──
        binding.flowType.removeAllViews()
        typeViews.clear()
        viewModel.platformOptions.forEachIndexed { idx, label ->
            val tv = createCategoryChip(label)
            tv.setOnClickListener {
                viewModel.sizeIndex.value = idx
            }
            typeViews.add(tv)
            binding.flowType.addView(tv)
        }
        highlightSelected(typeViews, 0)

        // ── 风格选项 ──
        binding.flowStyle.removeAllViews()
        styleViews.clear()
        // Style and word-count chips get the density passed in, while createCategoryChip reads it
        // itself.
        val density = resources.displayMetrics.density
        viewModel.toneOptions.forEachIndexed { idx, label ->
            val tv = createStyleChip(label, density)
            tv.setOnClickListener {
                viewModel.historyIndex.value = idx
            }
            styleViews.add(tv)
            binding.flowStyle.addView(tv)
        }
        highlightSelected(styleViews, 0)

        // ── 字数选项 ──
        binding.flowWordCount.removeAllViews()
        wordCountViews.clear()
        val density2 = resources.displayMetrics.density
        viewModel.wordCountOptions.forEachIndexed { idx, label ->
            val tv = createStyleChip(label, density2)
            tv.setOnClickListener {
                viewModel.wordCountIndex.value = idx
            }
            wordCountViews.add(tv)
            binding.flowWordCount.addView(tv)
        }
        highlightSelected(wordCountViews, 0)

        // ── 标题 + 关键词输入 ──
        binding.etTitle.filters = arrayOf(InputFilter.LengthFilter(100))
        binding.etTitle.addTextChangedListener(TitleTextWatcher(this))
        binding.btnStep1Next.isEnabled = false

        binding.etKeywords.filters = arrayOf(InputFilter.LengthFilter(100))
        binding.etKeywords.addTextChangedListener(KeywordsTextWatcher(this))
    }

    /** 创建用于分类/类型的药片标签 */
    fun createCategoryChip(text: String): TextView {
        // Padding of 16 dp horizontal and 8 dp vertical is converted to pixels through density; at
        // density 3 that gives 48 px and 24 px. The chip wraps its content.
        val dp = resources.displayMetrics.density
        return TextView(this).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /** 创建用于风格/字数的方块标签 */
    fun createStyleChip(text: String, density: Float): TextView {
        // A fixed width of 80 dp is used with no horizontal padding, so the label is centred in a
        // uniform box. At density 2.5 the width is 200 px.
        return TextView(this).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            setPadding(0, (8 * density).toInt(), 0, (8 * density).toInt())
            layoutParams = ViewGroup.MarginLayoutParams((80 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** 高亮选中的 Chip（白字）*/
    fun highlightSelected(list: List<TextView>, selected: Int) {
        // The selected chip gets the dark rounded background with white text. Every other chip in
        // the list gets the light background with 0xFF333333 text.
        list.forEachIndexed { idx, tv ->
            if (idx == selected) {
                tv.setBackgroundResource(R.drawable.bg_cc333333_rounded6)
                tv.setTextColor(android.graphics.Color.WHITE)
            } else {
                tv.setBackgroundResource(R.drawable.bg_f3f3f3_rounded6)
                tv.setTextColor(0xFF333333.toInt())
            }
        }
    }

    /** 更新步骤进度条 */
    fun updateStepUi(step: Int) {
        // Steps 0 to 2 each show exactly one layout; a step outside that range hides all three.
        binding.layoutStep0.visibility = if (step == 0) View.VISIBLE else View.GONE
        binding.layoutStep1.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.layoutStep2.visibility = if (step == 2) View.VISIBLE else View.GONE

        // 进度条
        binding.stepBar1.setBackgroundResource(R.drawable.bg_ff705b_circle)
        // Progress fills cumulatively. The first bar and label are always marked, step 1 also
        // marks the second pair, and step 2 marks all three.
        binding.stepBar2.setBackgroundResource(if (step >= 1) R.drawable.bg_ff705b_circle else R.drawable.bg_f5f5f5_circle)
        binding.stepBar3.setBackgroundResource(if (step >= 2) R.drawable.bg_ff705b_circle else R.drawable.bg_f5f5f5_circle)
        binding.tvStepLabel1.setTextColor(0xFF0F73FF.toInt())
        binding.tvStepLabel2.setTextColor(if (step >= 1) 0xFF0F73FF.toInt() else 0xFF999999.toInt())
        binding.tvStepLabel3.setTextColor(if (step >= 2) 0xFF0F73FF.toInt() else 0xFF999999.toInt())

        // 一步步做标签只显示当前步骤号
        if (step == 0) {
            // At step 0 the mode tabs stay visible. Later steps replace them with a counter of
            // step plus one over three, so step 2 reads "3/3".
            binding.layoutTabRow.visibility = View.VISIBLE
            binding.tvStepTitle.visibility = View.GONE
        } else {
            binding.layoutTabRow.visibility = View.GONE
            binding.tvStepTitle.visibility = View.VISIBLE
            binding.tvStepTitle.text = "${step + 1}/3"
        }
    }

    override fun initListeners() {
        // ── 模式切换 ──
        binding.tvTabQuick.setOnClickListener { viewModel.selectedIndex.value = 0 }
        // The tabs only write the mode index; the observer in onPostInit does the redraw.
        binding.tvTabStep.setOnClickListener { viewModel.selectedIndex.value = 1 }

        // ── 模型选择器 ──
        binding.tvModelSelector.setOnClickListener {
            // The dialog reports the chosen model to ModelSelectedHandler, which updates the
            // selector's label and icon.
            ModelSelectorDialog.show(
                this,
                binding.tvModelSelector,
                ModelSelectedHandler(this@AiWritingActivity)
            )
        }

        // ── 输入框 + 底部快速操作 ──
        binding.tvPaste.setOnClickListener {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).run {
                // An empty clipboard exits the run block. Only the first clip item is pasted,
                // coerceToText turns it into text, and the caret then moves to the end of the box.
                val clip = primaryClip ?: return@run
                if (clip.itemCount > 0) {
                    binding.etInput.setText(clip.getItemAt(0).coerceToText(this@AiWritingActivity))
                    binding.etInput.setSelection(binding.etInput.text.length)
                }
            }
        }
        binding.tvClearInput.setOnClickListener { binding.etInput.setText("") }
        // tv_expand is found by id rather than through the binding, and its listener is built with
        // the activity and the count 9.
        findViewById<View>(R.id.tv_expand).setOnClickListener(MultiClickListener(this, 9))

        // ── 配置行 ──
        binding.rowNumber.setOnClickListener {
            // Each configuration row opens a single-choice dialog with the current value
            // preselected. Its handler writes the choice into the view model and onto the row's
            // label.
            SingleSelectDialog.show(
                activity = this,
                title = "段落篇幅",
                options = viewModel.historyOptions,
                selected = viewModel.numberValue.value,
                onSelected = NumberSelectedHandler(this@AiWritingActivity)
            )
        }
        binding.rowStyle.setOnClickListener {
            SingleSelectDialog.show(
                activity = this,
                title = "选择风格",
                options = viewModel.pageOptions,
                selected = viewModel.styleValue.value,
                onSelected = StyleSelectedHandler(this@AiWritingActivity)
            )
        }
        binding.rowLanguage.setOnClickListener {
            SingleSelectDialog.show(
                activity = this,
                title = "选择语言",
                options = viewModel.languageOptions,
                selected = viewModel.languageValue.value,
                onSelected = LanguageSelectedHandler(this@AiWritingActivity)
            )
        }
        binding.rowAdvanced.setOnClickListener {
            // The advanced value is kept as one string joined by "、" and is split back here for
            // preselection. A null or empty value passes null, and empty pieces are dropped, so
            // "A、、B" becomes [A, B].
            AdvancedOptionsDialog.show(
                activity = this,
                allOptions = viewModel.allAdvancedOptions,
                selectedValues = viewModel.advancedValue.value?.ifEmpty { null }
                    ?.split("、")?.filter { it.isNotEmpty() },
                onSelected = AdvancedRowsHandler(this@AiWritingActivity)
            )
        }

        // ── 快速生成按钮 ──
        binding.btnGenerate.setOnClickListener {
            // The prompt is trimmed and captured when the button is tapped, so edits made after
            // the tap are not sent.
            checkLoginAndVip(GenerateWithTextAction(this@AiWritingActivity, binding.etInput.text.toString().trim()))
        }

        // ── 步骤一：下一步 ──
        binding.btnStep0Next.setOnClickListener {
            // Step 0 moves straight to step 1 with no checks.
            viewModel.progressStep.value = 1
        }

        // ── 主题标题 ──
        binding.tvTitleClear.setOnClickListener { binding.etTitle.setText("") }

        // ── 关键词 ──
        binding.tvAiGenerate.setOnClickListener { viewModel.generateKeywords() }
        binding.tvKeywordsClear.setOnClickListener { binding.etKeywords.setText("") }

        // ── 步骤二：下一步 → 步骤三并开始生成 ──
        binding.btnStep1Next.setOnClickListener {
            // The step moves to 2 before the login and VIP check, so the result step shows
            // regardless of what the check does with the action.
            viewModel.progressStep.value = 2
            checkLoginAndVip(GenerateAction(this@AiWritingActivity))
        }

        // ── 步骤三：重新生成 ──
        binding.btnRegenerate.setOnClickListener {
            // Regenerate reuses GenerateAction, which re-reads the title, keywords and chip
            // indexes at the moment it runs.
            checkLoginAndVip(GenerateAction(this@AiWritingActivity))
        }

        binding.btnCopy.setOnClickListener {
            // The copy source is the streamed value held by the view model, not the TextView.
            // Nothing is copied when that value is null or empty.
            val text = viewModel.streamedTextData.value

            if (!text.isNullOrEmpty()) {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("AI创作结果", text))
                Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show()
            }
        }

        // ── 保存作品：后台写库，完成后在主线程提示 ──
        binding.btnSave.setOnClickListener {
            // The saved record holds the streamed text, or an empty string when it is null. The
            // insert runs on the IO dispatcher, and the toast is switched to Main because UI calls
            // need the main thread. lifecycleScope ties the job to the activity's lifecycle.
            val work = TableWork().apply {
                content = viewModel.streamedTextData.value.orEmpty()
            }
            lifecycleScope.launch(Dispatchers.IO) {
                RoomManager.instance.getDatabase().getTableWorkDao().add(work)
                withContext(Dispatchers.Main) {
                    ToastUtils.show("", this@AiWritingActivity)
                }
            }
        }

    }

    /** VIP权限检查 */
    fun checkLoginAndVip(function: () -> Unit) {
        val title = binding.etTitle.text?.toString()?.trim().orEmpty()
        // The action is wrapped in a lambda and handed to openVipPage for the AI writing feature
        // type, so whether and when it runs is decided there.
        CheckLoginAndVip.openVipPage(this, CreditsConfig.FeatureType.AI_WRITING, null, { function() })
    }

    // ─── 回调 ──────────────────────────────────────────────────────────

    private class ModelSelectedHandler(private val activity: AiWritingActivity) :
        Function2<Int, ModelSelectorDialog.ModelInfo, Unit> {
        /**
         * The handlers implement Kotlin function types so they can be passed where the dialogs
         * expect lambdas. Each one reaches the UI and view model through the activity reference it
         * holds.
         */
        override fun invoke(index: Int, model: ModelSelectorDialog.ModelInfo) {
            activity.binding.tvModelSelector.text = model.name
            // 使用带图标的方法设置文字
            activity.binding.tvModelSelector.applyCompoundDrawables(model.iconRes)
        }
    }
    private class LanguageSelectedHandler(private val activity: AiWritingActivity) :
        Function1<String?, Unit> {
        /**
         * A null result is ignored. Otherwise the view model is updated first and then the row
         * label.
         */
        override fun invoke(it: String?) {
            if (it != null) {
                activity.viewModel.setLanguage(it)
                activity.binding.tvLanguageValue.text = it
            }
        }
    }

    private class StyleSelectedHandler(private val activity: AiWritingActivity) :
        Function1<String?, Unit> {
        /**
         * Same pattern as the language handler, applied to the style value and its label.
         */
        override fun invoke(it: String?) {
            if (it != null) {
                activity.viewModel.setStyle(it)
                activity.binding.tvStyleValue.text = it
            }
        }
    }

    private class NumberSelectedHandler(private val activity: AiWritingActivity) :
        Function1<String?, Unit> {
        /**
         * Same pattern as the language handler, applied to the number value and its label.
         */
        override fun invoke(it: String?) {
            if (it != null) {
                activity.viewModel.setNumber(it)
                activity.binding.tvNumberValue.text = it
            }
        }
    }

    private class GenerateAction(private val activity: AiWritingActivity) : () -> Unit {
        override fun invoke() {
            // Retry state is reset before each new generation request is built.
            activity.viewModel.resetRetry()
            val title    = activity.binding.etTitle.text?.toString().orEmpty().trim()
            val keywords = activity.binding.etKeywords.text?.toString().orEmpty().trim()
            val cfg = activity.viewModel

            // Each index falls back to 0 when null and maps to an empty value when it is out of
            // range. For example, pageIndex 5 with three category options yields an empty
            // category.
            val pageIndex = cfg.pageIndex.value ?: 0
            val categoryValue = if (pageIndex in cfg.contentTypeOptions.indices) {
                cfg.contentTypeOptions[pageIndex]
            } else {
                ""
            }
            
            val sizeIndex = cfg.sizeIndex.value ?: 0
            val platformValue = if (sizeIndex in cfg.platformOptions.indices) {
                cfg.platformOptions[sizeIndex]
            } else {
                ""
            }
            
            val historyIndex = cfg.historyIndex.value ?: 0
            val toneValue = if (historyIndex in cfg.toneOptions.indices) {
                cfg.toneOptions[historyIndex]
            } else {
                ""
            }
            
            val wordCountIndex = cfg.wordCountIndex.value ?: 0
            val wordCountValue = if (wordCountIndex in cfg.wordCountOptions.indices) {
                cfg.wordCountOptions[wordCountIndex]
            } else {
                ""
            }
            
            // Five field values go into the request in a fixed order: category, platform, tone,
            // word count, keywords.
            val fields = mutableListOf(
                ChatFieldValue("", categoryValue),
                ChatFieldValue("", platformValue),
                ChatFieldValue("", toneValue),
                ChatFieldValue("", wordCountValue),
                ChatFieldValue("", keywords.ifEmpty { "" })
            )

            // The request uses the "template" mode with the trimmed title as its query text.
            val request = ChatRequest(
                CommonConstants.APP_ID,
                "template",
                CommonConstants.USER_ID_INT,
                title,
                ChatVariables(fields)
            )
            // The result title label is set from the title before generation starts, so it is
            // already in place while text streams in.
            activity.binding.tvGeneratedTitle.text = "" + title + ""
            cfg.startGeneration(request)
        }
    }

    private class AdvancedRowsHandler(private val activity: AiWritingActivity) :
        Function1<List<AdvancedOptionsDialog.Row>, Unit> {
        override fun invoke(rows: List<AdvancedOptionsDialog.Row>) {
            // Row labels that are null are skipped and the rest are joined with "、", so labels A,
            // null, B give "A、B". This is the same separator that the advanced row click splits
            // on.
            val displayString = rows
                .mapNotNull { it.label }
                .joinToString("、")
            activity.viewModel.setAdvanced(displayString.ifEmpty { "" })
            activity.binding.tvAdvancedValue.text = displayString.ifEmpty { "" }
        }
    }

    private class GenerateWithTextAction(
        private val activity: AiWritingActivity,
        private val text: String
    ) : () -> Unit {
        override fun invoke() {
            val cfg = activity.viewModel
            // Null settings become empty strings and are sent as four fields in the order number,
            // style, language, advanced. No generation runs here; the request is handed to
            // WritingResultActivity with the quick prompt as its query.
            val number = cfg.numberValue.value ?: ""
            val style = cfg.styleValue.value ?: ""
            val language = cfg.languageValue.value ?: ""
            val advanced = cfg.advancedValue.value ?: ""

            val fields = mutableListOf(
                ChatFieldValue("", number),
                ChatFieldValue("", style),
                ChatFieldValue("", language),
                ChatFieldValue("", advanced)
            )

            val request = ChatRequest(
                CommonConstants.APP_ID,
                "template",
                CommonConstants.USER_ID_INT,
                text,
                ChatVariables(fields)
            )
            WritingResultActivity.startChat(activity, request, "")
        }
    }
}
