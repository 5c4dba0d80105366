/*
 * Drives the AI video creation screen: it builds the mode, ratio, duration and prompt-chip views,
 * pushes user input into AiVideoViewModel, and redraws the screen from that view model's LiveData.
 * Clicks on those views go to listener objects that receive this activity, while the gallery
 * result, the model dialog and the terms dialog feed values back into the view model. initViews
 * must fill the lateinit view lists before initListeners and initData iterate them. A press on
 * start passes a 1.5 s debounce and a terms check before generation, and a non-blank request code
 * from the view model opens AiVideoResultActivity.
 */
package com.melritro.module.aivideo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.melritro.module.aiimage.ImageStyleDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.DeviceInfo
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.ActivityAiVideoBinding
import com.melritro.module.aivideo.AiVideoViewModel.PromptChip
import com.app.melritro.module.base.BaseActivity
import com.melritro.util.CreditsConfig
import com.melritro.util.FeatureCostManager
import com.melritro.util.VipTipUpdater
import com.melritro.util.TipViewBinder
import com.luck.picture.lib.config.SelectMimeType
import com.melritro.module.aiimage.AiModeClickListener
import com.melritro.module.aiimage.ViewClickDispatcher
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.ailipsync.LipSyncTermsDialog
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.GlideImageEngine
import statusbar.EdgeToEdge
import java.io.File

class AiVideoActivity : BaseActivity<ActivityAiVideoBinding, AiVideoViewModel>() {

    /**
     * Name of the last picked file, handed to the view model together with each new selection;
     * left unchanged when a gallery result yields no usable path.
     */
    internal var fileName: String? = null
    /**
     * Local URI of the picked image; it reaches viewModel.imageUri only when start is pressed, and
     * the pendingText observer checks it to decide whether to show the preview.
     */
    private var selectedImageUri: Uri? = null

    /** 模式/比例/时长按钮及提示词 chip 视图 */
    private lateinit var modeViews: List<TextView>
    /**
     * List order defines each view's index, which is what the click listeners receive and what the
     * ratio and duration highlight compares against.
     */
    private lateinit var ratioViews: List<TextView>
    private lateinit var durationViews: List<TextView>
    /**
     * Mirrors the chips currently on screen; it is cleared together with the layout on every
     * rebuild.
     */
    private val promptChipViews = mutableListOf<TextView>()

    /** 防抖：记录上次触发生成的时间，间隔小于 1.5s 忽略重复点击 */
    internal var lastActionTime = 0L

    /**
     * Chips used when the mode index equals DEFAULT_INDEX; the first entry also gets the edit
     * icon.
     */
    private val personPrompts = listOf(
        PromptChip("随机"),
        PromptChip("眨眼"),
        PromptChip("微笑"),
        PromptChip("戴墨镜"),
        PromptChip("亲吻"),
        PromptChip("挥手")
    )

    /**
     * Chips used for every other mode index, including a null index.
     */
    private val scenePrompts = listOf(
        PromptChip("随机"),
        PromptChip("落霞孤鹜"),
        PromptChip("大象"),
        PromptChip("老式电视"),
        PromptChip("猎犬")
    )

    /**
     * Ignores cancelled picks and empty selections, keeping only the first item.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val localMedia = PictureSelector.obtainSelectorList(result.data).firstOrNull() ?: return@registerForActivityResult
        // Prefers the cropped file, then the compressed file if the item is flagged compressed,
        // then the real path; with none of them the callback returns before any field changes.
        // Example: empty cutPath, isCompressed true and a compressPath set gives the compressed
        // file.
        selectedImageUri = when {
            !localMedia.cutPath.isNullOrEmpty()       -> File(localMedia.cutPath).toUri()
            localMedia.isCompressed && !localMedia.compressPath.isNullOrEmpty() -> File(localMedia.compressPath).toUri()
            !localMedia.realPath.isNullOrEmpty()      -> File(localMedia.realPath).toUri()
            else                                      -> return@registerForActivityResult
        }
        fileName = localMedia.fileName
        viewModel.setSelectedImage(fileName)
    }

    /**
     * Rebuilds the chip row from scratch for the current mode, so calling it repeatedly never
     * duplicates chips.
     */
    private fun renderPromptChips() {
        binding.layoutPromptChips.removeAllViews()
        promptChipViews.clear()

        // dp to px with truncation: at density 3.0 this gives 96 px height, 27 px padding and a 30
        // px gap.
        val chipHeight = (32 * resources.displayMetrics.density).toInt()
        val chipPadding = (9 * resources.displayMetrics.density).toInt()
        val chipGap = (10 * resources.displayMetrics.density).toInt()

        currentPrompts().forEachIndexed { index, prompt ->
            val chip = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    chipHeight
                ).apply {
                    // The gap goes only before later chips, so the first chip sits flush with the
                    // row start.
                    if (index > 0) marginStart = chipGap
                }
                gravity = Gravity.CENTER
                setPadding(chipPadding, 0, chipPadding, 0)
                background = getDrawable(R.drawable.bg_ai_image_mode_idle)
                setTextColor(getColor(R.color.black))
                textSize = 14f
                text = prompt.text
                // Each chip's listener is given its position and prompt so it can act on this
                // activity.
                setOnClickListener(TagChipClickListener(index, this@AiVideoActivity, prompt))
            }

            // Only the first chip carries a leading edit icon, spaced 4 dp from its text.
            if (index == 0) {
                chip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prompt_icon_edit, 0, 0, 0)
                chip.compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
            }

            promptChipViews.add(chip)
            binding.layoutPromptChips.addView(chip)
        }
    }

    /**
     * 根据当前模式返回对应的提示词列表。
     */
    internal fun currentPrompts(): List<PromptChip> =
        if (viewModel.selectedIndex.value == DEFAULT_INDEX) personPrompts else scenePrompts

    /**
     * Builds the lists that initListeners and initData iterate, so it has to run before them.
     */
    override fun initViews() {
        EdgeToEdge.enable(this)

        modeViews = listOf(binding.tvModeImage, binding.tvModeText)
        ratioViews = listOf(
            binding.tvRatioDefault,
            binding.tvRatio43,
            binding.tvRatio34,
            binding.tvRatio169,
            binding.tvRatio916
        )
        durationViews = listOf(binding.tvDuration5, binding.tvDuration10)

        // The first render reads viewModel.selectedIndex; while that is still null the scene
        // prompts are shown, because null does not equal DEFAULT_INDEX.
        renderPromptChips()
    }


    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHistory.setOnClickListener { AiImageHistoryActivity.launch(this, "video") }

        binding.layoutUploadCard.setOnClickListener {
            // Opens the gallery for images only, capped at one pick, with the result routed to
            // pickImageLauncher.
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideImageEngine).setMaxSelectNum(1).forResult(pickImageLauncher)
        }

        binding.tvClear.setOnClickListener {
            selectedImageUri = null
            viewModel.setSelectedImage(null)
        }

        binding.btnInspiration.setOnClickListener {
            viewModel.rewritePrompt()
        }

        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Writes the text into both inputDraft and _inputText; the inputText observer skips
            // setText when the field already matches, so this does not loop.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                viewModel.inputDraft = text
                viewModel._inputText.value = text
                // 用户主动修改输入框时，重置扩写状态
                if (viewModel._isRewriteDone.value == true && text != viewModel.rewriteResult) {
                    // Cancels any rewrite still running so a late result cannot overwrite the
                    // user's edit.
                    viewModel.rewriteJob?.cancel()
                    viewModel._isRewriteDone.value = false
                    viewModel._isRewriting.value = false
                    viewModel.savedOriginalText = ""
                    viewModel.rewriteResult = ""
                }
            }
        })

        // The index passed to each listener is the view's position in its list, so reordering a
        // list changes which option a view selects.
        modeViews.forEachIndexed { index, view ->
            view.setOnClickListener(AiModeClickListener(this, index, 1))
        }

        ratioViews.forEachIndexed { index, view ->
            view.setOnClickListener(AiVideoModeClickListener(this, index))
        }

        durationViews.forEachIndexed { index, view ->
            view.setOnClickListener(ViewClickDispatcher(this, index, 1))
        }

        binding.layoutModelCard.setOnClickListener {
            ImageStyleDialog().apply {
                // The dialog receives the current model name under "selected_name", and the choice
                // comes back through VideoModelCallback.
                arguments = Bundle().apply { putString("selected_name", binding.tvModelName.text.toString()) }
                onItemSelected = VideoModelCallback(this@AiVideoActivity)
            }.show(supportFragmentManager, "video_model_selector")
        }

        // 积分显示：会员用户不显示积分，非会员显示 AI 视频消耗积分数
        refreshCreditCost()

        refreshCreditsTip()

        // Start is guarded by a debounce, then by the stored terms flag.
        binding.btnStart.setOnClickListener {
            val now = System.currentTimeMillis()
            // Example: a press at 10000 ms and another at 11200 ms differ by 1200, so the second
            // is ignored and lastActionTime stays 10000; a press at 11600 passes.
            if (now - lastActionTime < 1500) return@setOnClickListener
            lastActionTime = now
            // Copies the URI at press time so generation uses the image selected at that moment.
            viewModel.imageUri.value = selectedImageUri
            // With "terms_accepted" unset in "ai_video_prefs", the terms dialog is shown instead
            // and TermsAcceptAction runs startGeneration when the user agrees.
            if (getSharedPreferences("ai_video_prefs", MODE_PRIVATE).getBoolean("terms_accepted", false)) startGeneration()
            else LipSyncTermsDialog().apply { onAgree = TermsAcceptAction(this@AiVideoActivity) { startGeneration() } }
                .show(supportFragmentManager, "ai_video_terms")
        }
    }

    override fun initData() {
        // Any credit config change refreshes both the cost label and the tip.
        CreditsConfig.initCountData.observe(this) { refreshCreditCost(); refreshCreditsTip() }

        viewModel.selectedIndex.observe(this) { index ->
            modeViews.forEachIndexed { i, view ->
                val active = i == index
                view.setTextColor(getColor(if (active) R.color.black else R.color.color_6E7084))
                view.textSize = if (active) 17f else 15f
            }

            // Person mode shows the upload card and hides the inspiration button; other modes do
            // the opposite.
            val isPersonMode = index == DEFAULT_INDEX
            binding.layoutUploadCard.isVisible = isPersonMode
            binding.tvPromptTitle.text = "灵感描述（选填）"
            binding.btnInspiration.isVisible = !isPersonMode
            binding.tvInspirationText.text = "灵感扩写"
            // Rebuilds the chips because the prompt set depends on the mode.
            renderPromptChips()
        }

        viewModel.ratioIndex.observe(this) { selected ->
            highlightSelected(ratioViews, selected)
        }

        viewModel.durationIndex.observe(this) { selected ->
            highlightSelected(durationViews, selected)
        }

        viewModel.inputText.observe(this) { text ->
            if (binding.etDescription.text?.toString() != text) {
                binding.etDescription.setText(text)
                binding.etDescription.setSelection(text.length)
            }
            // The counter only displays the length against 500.
            binding.tvCharCount.text = "${text.length}/500"
        }

        viewModel.pendingText.observe(this) { text ->
            binding.tvUploadTitle.text = text ?: "点击上传图片"
            val hasUploadTitle = !text.isNullOrEmpty()
            binding.tvUploadTitle.setTextColor(getColor(if (hasUploadTitle) R.color.black else R.color.text_hint))

            // A preview needs both a non-empty title and a local URI; with a title but a cleared
            // URI the placeholder is shown.
            val hasSelectedImage = hasUploadTitle && selectedImageUri != null
            binding.ivUploadPreview.isVisible = hasSelectedImage
            binding.ivUploadPlaceholder.isVisible = !hasSelectedImage
            binding.tvUploadDesc.isVisible = !hasSelectedImage
            if (hasSelectedImage) {
                Glide.with(this).load(selectedImageUri).into(binding.ivUploadPreview)
            } else {
                // Clears any earlier preview so a stale image does not linger.
                binding.ivUploadPreview.setImageDrawable(null)
            }
        }

        viewModel.selectedModel.observe(this) { model ->
            binding.tvModelName.text = model.name
            binding.tvModelDesc.text = model.desc
            binding.ivModelIcon.setImageResource(model.iconRes)
        }

        viewModel.promptText.observe(this) { hint ->
            binding.etDescription.hint = hint
        }

        // 扩写结果回调
        viewModel.rewriteOutput.observe(this) { result ->
            if (result != null && binding.etDescription.text.toString() != result) {
                // This setText fires the text watcher, which resets the rewrite state unless the
                // text equals rewriteResult.
                binding.etDescription.setText(result)
                binding.etDescription.setSelection(result.length)
            }
        }
        // 扩写中状态
        viewModel.isRewriting.observe(this) { rewriting ->
            binding.btnInspiration.isEnabled = !rewriting
            // The in-progress label wins over the done label while a rewrite runs.
            binding.tvInspirationText.text = when {
                rewriting -> "扩写中..."
                viewModel.isRewriteDone.value == true -> "恢复原文"
                else -> "灵感扩写"
            }
        }
        // 扩写完成状态
        viewModel.isRewriteDone.observe(this) { done ->
            if (viewModel.isRewriting.value != true) {
                // Skipped during a rewrite so the in-progress label is not replaced.
                binding.tvInspirationText.text = if (done) "恢复原文" else "灵感扩写"
            }
        }

        // 生成中 loading 状态
        viewModel.isLoading.observe(this) {
            binding.btnStart.isEnabled = !it
            binding.pbLoading.isVisible = it
            binding.tvBtnText.text = if (it) "提交中..." else "生成视频"
            // The cost label stays hidden while loading and at all times for VIP users.
            binding.tvBtnCost.isVisible = !it && !DeviceInfo.isVip(this)
        }

        viewModel.videoStatus.observe(this) { requestCode ->
            if (requestCode.isNullOrBlank()) return@observe
            val description = binding.etDescription.text?.toString().orEmpty()
            val intent = Intent(this, AiVideoResultActivity::class.java)
            intent.putExtra("extra_request_code", requestCode)
            intent.putExtra("extra_description", description)
            // Looks up the duration label at durationIndexData, falling back to index 0 when that
            // is null.
            intent.putExtra("extra_duration_text", viewModel.durations[viewModel.durationIndexData.value ?: 0])
            startActivity(intent)
            // Resetting to null stops LiveData from redelivering the same code and reopening the
            // result screen when this activity becomes active again.
            viewModel._videoStatus.value = null
        }

        viewModel.resultText.observe(this) { msg ->
            if (!msg.isNullOrBlank()) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        }

        // Point updates reach tvCreditsTip through VipTipUpdater.
        FeatureCostManager.pointsLiveData.observe(this, Observer(VipTipUpdater(binding.tvCreditsTip)))
    }

    override fun bindViewModel() {
        // Exposes the view model and this activity to the data-binding layout.
        binding.viewModel = viewModel
        binding.page = this
    }

    private fun startGeneration() {
        // Mode index 0 with no image calls viewModel.startGeneration directly; every other case
        // goes through CheckLoginAndVip for AI_VIDEO, which runs generation in its callback.
        if (viewModel.selectedIndexData.value == 0 && viewModel.imageUri.value == null) return viewModel.startGeneration()
        CheckLoginAndVip.openVipPage(this, CreditsConfig.FeatureType.AI_VIDEO) { viewModel.startGeneration() }
    }

    /** 会员则隐藏积分标签，非会员显示 AI 视频消耗的积分数 */
    private fun refreshCreditCost() {
        // VIP users see no cost, so the method returns before setting any text.
        if (DeviceInfo.isVip(this)) {
            binding.tvBtnCost.isVisible = false
            return
        }
        val cost = CreditsConfig.getPoints(CreditsConfig.FeatureType.AI_VIDEO)
        binding.tvBtnCost.text = "✦ $cost"
    }

    private fun refreshCreditsTip() {
        // Uses lifecycleScope, so work started by the binder is cancelled when the activity is
        // destroyed.
        TipViewBinder.bind(lifecycleScope, binding.tvCreditsTip)
    }

    override fun getPageTitle(): String? = null

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume updates the tip after returning from other screens, such as
        // the VIP page.
        refreshCreditsTip()
    }

    /** 选中态高亮：选中项使用选中背景 + 白字，未选中项使用默认背景 + 黑字 */
    private fun highlightSelected(views: List<TextView>, selected: Int) {
        // A selected index outside the list leaves every view in the idle style.
        views.forEachIndexed { i, view ->
            val active = i == selected
            view.setBackgroundResource(
                if (active) R.drawable.bg_ai_image_mode_active
                else R.drawable.bg_ai_image_mode_idle
            )
            view.setTextColor(getColor(if (active) R.color.white else R.color.black))
        }
    }

    class VideoModelCallback(private val activity: AiVideoActivity) : (Int, ImageStyleDialog.ModelItem) -> Unit {
        override fun invoke(index: Int, model: ImageStyleDialog.ModelItem) {
            // Copies name, description and icon into a VideoModel; the selectedModel observer then
            // updates the model card.
            activity.viewModel.selectedModelData.value = AiVideoViewModel.VideoModel(model.name, model.description, model.icon)
        }
    }

    private companion object {
        /**
         * Index of person mode, which shows the upload card and the person prompts.
         */
        const val DEFAULT_INDEX = 0
    }
}
