/*
 * Hosts the AI presentation generator screen, offering four input modes (theme, document, long
 * text, outline) whose panels are swapped by selectMode. Most user actions go to listener objects
 * built with this activity, while onPostInit observes the view model's LiveData to update button
 * labels, block or restore touch input, show errors, and open PptOutlineResultActivity once an
 * outline task arrives. Credit costs from CreditsConfig go into the two generate-button labels,
 * and credit tips are refreshed on mode change, resume and credit updates. A looping horizontal
 * tag list and a two-column template grid are wired up in initListeners.
 */
package com.melritro.module.aippt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.welsalia.base.arch.DeepThinkClickListener
import com.welsalia.base.arch.GenerateClickListener
import com.welsalia.base.arch.LanguageClickListener
import com.welsalia.base.arch2.ConfirmGenerateClickListener
import com.welsalia.base.arch2.OutlineClearClickListener
import com.welsalia.base.arch2.PageCountClickListener
import com.welsalia.base.arch2.launch
import com.welsalia.common.module.base2.LongtextClearClickListener
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatcher
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatchListener
import com.welsalia.common.module.web.OutlineButtonClickListener
import com.welsalia.common.util.HidePointService
import com.welsalia.phonelogin.common.ClickListener
import com.lordetix.melritro.R
import com.melritro.app.MyApplication
import com.lordetix.melritro.databinding.ActivityAiPptBinding
import com.melritro.module.aichat.MultiActionClickListener
import com.melritro.module.aiimage.ClickActionListener
import com.app.melritro.module.base.BaseActivity
import com.melritro.util.CreditsConfig
import com.melritro.util.CreditsConfig.FeatureType
import com.melritro.util.FeatureCostManager
import com.melritro.util.TipViewBinder
import com.melritro.util.VipTipUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Screen for building a presentation request; views come from ActivityAiPptBinding and state lives
 * in AiPptViewModel.
 */
class AiPptActivity : BaseActivity<ActivityAiPptBinding, AiPptViewModel>() {

    companion object {
        /**
         * Index of the theme mode, which selectMode maps to layoutModeTheme.
         */
        const val DEFAULT_TAB = 0
        /**
         * A true argument enables the root view and clears FLAG_NOT_TOUCHABLE so the window takes
         * touches again; false disables it and adds the flag so touches are ignored. Callers
         * therefore pass the negation of a busy flag, e.g. !running.
         */
        private fun setInputLocked(activity: AiPptActivity, locked: Boolean) {
            activity.window.decorView.rootView.isEnabled = locked
            if (locked) activity.window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            else activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        /**
         * When points are hidden the label carries no cost, otherwise the cost follows the star,
         * e.g. 30 coins gives "立即生成 ✦ 30".
         */
        private fun generateButtonText(coins: Int): String =
            if (HidePointService.isHidePoints) "立即生成" else "立即生成 ✦ $coins"
        private fun confirmGenerateText(coins: Int): String =
            if (HidePointService.isHidePoints) "确定生成" else "确定生成 ✦ $coins"
    }

    private var lastClickTime = 0L
    private val templateAdapter = PptTemplateAdapter(false)
    /**
     * Tapping a tag copies its text into the main input field.
     */
    private val tagAdapter = TagAdapter { tag -> binding.etInput.setText(tag) }

    private val modeTabs = mutableListOf<View>()
    private var modeIndex = DEFAULT_TAB
    private var tagScrollJob: Job? = null
    var pendingRefresh = false
    var selectedFileUri: Uri? = null
    var selectedFileName: String? = null

    val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing data URI ends the callback early, so any earlier selection is kept.
            val uri = result.data?.data ?: return@registerForActivityResult
            selectedFileUri = uri
            val docFile = DocumentFile.fromSingleUri(this, uri)
            // Falls back to a generic label when the document or its display name is unavailable.
            selectedFileName = docFile?.name ?: "文件"
        }
    }

    override fun onPostInit() {
        // Recomputes both button labels from the current AI_PPT cost each time credit data
        // changes.
        CreditsConfig.initCountData.observe(this) {
            val coins = CreditsConfig.getPoints(FeatureType.AI_PPT)
            binding.btnGenerate.text = generateButtonText(coins)
            binding.btnConfirmGenerate.text = confirmGenerateText(coins)
            updateCreditTips()
        }
        viewModel.hotTags.observe(this) { tags ->
            tagAdapter.setTags(tags)
            tagAdapter.notifyDataSetChanged()
            if (tags.isNotEmpty()) {
                // 从中间位置开始，使标签可以双向循环滚动
                val start = tags.size * 50
                // Starting at size * 50 in a list of size * 100 puts the view mid-list on the
                // first tag, e.g. 6 tags give 600 items and start 300, and 300 % 6 = 0.
                binding.rvHotTags.scrollToPosition(start)
                // Cancels the previous scroll job so repeated tag updates never leave two
                // scrollers running; lifecycleScope also cancels it when the activity is
                // destroyed.
                tagScrollJob?.cancel()
                tagScrollJob = lifecycleScope.launch { autoScroll(this@AiPptActivity) }
            }
        }

        viewModel.token.observe(this) { token ->
            templateAdapter.token = token
            // Rebinds every template cell so each picks up the new token.
            templateAdapter.notifyItemRangeChanged(0, templateAdapter.itemCount)
        }
        viewModel.templates.observe(this) { templateAdapter.submitList(it) }

        viewModel.isGenerating.observe(this) { running ->
            val coins = CreditsConfig.getPoints(FeatureType.AI_PPT)
            // While generating, touches are blocked; when it ends they are restored and the
            // generate label goes back to its cost text.
            setInputLocked(this, !running)
            binding.btnGenerate.text = if (running) "生成中..." else generateButtonText(coins)
            // The confirm label is only overwritten while running; the idle text comes back
            // through the extracting, outline-task and error observers.
            if (running) binding.btnConfirmGenerate.text = "生成中..."
        }

        viewModel.isExtracting.observe(this) { fetching ->
            val coins = CreditsConfig.getPoints(FeatureType.AI_PPT)
            setInputLocked(this, !fetching)
            binding.btnConfirmGenerate.text = if (fetching) "提取文案中..." else confirmGenerateText(coins)
        }

        viewModel.outlineTask.observe(this) { task ->
            task?.let {
                val coins = CreditsConfig.getPoints(FeatureType.AI_PPT)
                binding.btnGenerate.text = generateButtonText(coins)
                binding.btnConfirmGenerate.text = confirmGenerateText(coins)
                // Restores touch input before opening the outline result screen with the task's
                // id, prompt, length and language.
                setInputLocked(this, true)
                startActivity(Intent(this@AiPptActivity, PptOutlineResultActivity::class.java).apply {
                    putExtra("extra_task_id", it.taskId)
                    putExtra("extra_prompt", it.prompt)
                    putExtra("extra_length", it.length)
                    putExtra("extra_lang", it.lang)
                })
                viewModel.taskCreated.value = null
            }
        }

        viewModel.errorMessage.observe(this) { error ->
            error?.let {
                val coins = CreditsConfig.getPoints(FeatureType.AI_PPT)
                // An error re-enables input and resets both labels so the user can retry.
                setInputLocked(this, true)
                binding.btnGenerate.text = generateButtonText(coins)
                binding.btnConfirmGenerate.text = confirmGenerateText(coins)
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }

        // VipTipUpdater receives every points update and writes it to both credit tip views.
        FeatureCostManager.pointsLiveData
            .observe(this, Observer(VipTipUpdater(binding.tvThemeCreditsTip, binding.tvBottomCreditsTip)))
    }

    override fun initData() {
        // Loads through RepositoryLoadCoroutine, hands a successful result to SubmitTextCoroutine
        // and routes failures to GenerateErrorHandler.
        val observer = viewModel.launch { RepositoryLoadCoroutine(viewModel)() }
        observer.onSuccess { SubmitTextCoroutine(viewModel)(it) }
        observer.onError(GenerateErrorHandler(viewModel))
        updateCreditTips()
    }

    override fun initListeners() {
        // Clearing first keeps the list at four tabs; their order must match the indexes
        // selectMode checks.
        modeTabs.clear()
        modeTabs.addAll(listOf(binding.tabTheme, binding.tabDocument, binding.tabLongtext, binding.tabOutline))
        modeTabs.forEachIndexed { index, tab -> tab.setOnClickListener(TemplateClickListener(this, index, 0)) }
        selectMode(DEFAULT_TAB)
        binding.tvPageCount.setOnClickListener(PageCountClickListener(this, 5))
        binding.tvLanguage.setOnClickListener(LanguageClickListener(this, 8))
        binding.ivOutlineBtn.setOnClickListener(OutlineButtonClickListener(this, 9))
        val defaultCoins = CreditsConfig.getPoints(FeatureType.AI_PPT)
        binding.btnGenerate.text = generateButtonText(defaultCoins)
        binding.btnGenerate.setOnClickListener(GenerateClickListener(this, 7))

        // Two rows that scroll sideways, looping through the repeated tag list.
        binding.rvHotTags.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        binding.rvHotTags.adapter = tagAdapter
        binding.rvHotTags.setOnTouchListener(ActivityTouchListener(this))
        // Spacing is 8dp in pixels rounded to nearest, e.g. density 3 gives 8 * 3 + 0.5 = 24.5,
        // stored as 24.
        binding.rvHotTags.addItemDecoration(
            TagSpacingDecoration(
                (8 * MyApplication.instance.resources.displayMetrics.density + 0.5f).toInt()
            )
        )

        binding.rvTemplates.layoutManager = GridLayoutManager(this, 2)
        binding.rvTemplates.adapter = templateAdapter
        binding.rvTemplates.isNestedScrollingEnabled = false
        binding.ivRefreshTemplate.setOnClickListener(ClickListener(this, 5))
        binding.tvRefreshTemplate.setOnClickListener(MultiActionClickListener(this, 4))
        binding.tvViewMore.setOnClickListener(ClickDispatchListener(this, 4))

        binding.layoutModeDocument.setOnClickListener(ClickDispatcher(this, 4))
        // Each editor updates its own count view as text changes.
        binding.etLongtext.addTextChangedListener(TextLengthCounterWatcher(binding.tvLongtextCount, 500))
        binding.etOutline.addTextChangedListener(TextLengthCounterWatcher(binding.tvOutlineCount, 10000))
        binding.tvLongtextClear.setOnClickListener(LongtextClearClickListener(this, 3))
        binding.tvOutlineClear.setOnClickListener(OutlineClearClickListener(this, 5))
        binding.btnConfirmGenerate.text = confirmGenerateText(defaultCoins)
        binding.btnConfirmGenerate.setOnClickListener(ConfirmGenerateClickListener(this, 4))
        binding.tvModelSelector.setOnClickListener(ClickActionListener(this, 2))
        binding.tvDeepThink.setOnClickListener(DeepThinkClickListener(this, 7))
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    /**
     * Stores the mode in the view model, marks the matching tab, and shows only that mode's panel,
     * e.g. 2 shows the long-text panel.
     */
    fun selectMode(index: Int) {
        modeIndex = index
        viewModel.generationMode.value = index
        modeTabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        binding.layoutModeTheme.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.layoutModeDocument.visibility = if (index == 1) View.VISIBLE else View.GONE
        binding.layoutModeLongtext.visibility = if (index == 2) View.VISIBLE else View.GONE
        binding.layoutModeOutline.visibility = if (index == 3) View.VISIBLE else View.GONE
        // The bottom confirm area is hidden only in theme mode, which uses btnGenerate instead.
        binding.layoutBottom.visibility = if (index != 0) View.VISIBLE else View.GONE
        updateCreditTips()
    }

    /**
     * Called on credit changes, mode switches and resume so the tips follow the current state.
     */
    private fun updateCreditTips() {
        TipViewBinder.bind(lifecycleScope, binding.tvThemeCreditsTip, binding.tvBottomCreditsTip)
    }

    override fun onResume() {
        super.onResume()
        updateCreditTips()
    }

    fun showPptSettings(initialTab: Int) {
        val pageRanges = viewModel.pageCounts
        val languages = viewModel.languages

        // Seeds the sheet with the view model's current page, language and model indexes so it
        // opens on the saved choices.
        val sheet = PptSettingsSheet().apply {
            selectedPageRange = viewModel.selectedPageIndex
            selectedLanguage = viewModel.selectedLanguageIndex
            selectedModel = viewModel.selectedModelIndex
            this.initialTab = initialTab
            // Writes all three choices back and relabels page count and language by index into the
            // view model's lists; the model choice has no label here.
            onSelectionChanged = { page, lang, model ->
                viewModel.selectedPageIndex = page
                viewModel.selectedLanguageIndex = lang
                viewModel.selectedModelIndex = model
                binding.tvPageCount.text = "页数 ${pageRanges[viewModel.selectedPageIndex]}"
                binding.tvLanguage.text = "语言 ${languages[viewModel.selectedLanguageIndex]}"
            }
        }
        sheet.show(supportFragmentManager, "ppt_settings")
    }

    override fun initViews() {
        adShown = true
    }

    override fun getPageTitle(): String? = null

    /**
     * Fakes endless scrolling by reporting 100 copies of the tag list and mapping each position
     * back with modulo.
     */
    class TagAdapter(private val onTagClick: (String) -> Unit) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {
        private var tags: List<String> = emptyList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_image_hot_tag, parent, false)
            return TagViewHolder(view)
        }
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            // Safe from division by zero because getItemCount returns 0 for an empty list, so no
            // bind happens.
            val tag = tags[position % tags.size]
            holder.tagText.text = tag
            holder.itemView.setOnClickListener { onTagClick(tag) }
        }
        // 列表重复多份，实现循环滚动
        override fun getItemCount(): Int = if (tags.isEmpty()) 0 else tags.size * 100
        /**
         * Only swaps the data; the caller must notify the adapter, as the hotTags observer does.
         */
        fun setTags(list: List<String>) { this.tags = list }
        class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tagText: TextView = view.findViewById(R.id.tv_tag)
        }
    }
}
