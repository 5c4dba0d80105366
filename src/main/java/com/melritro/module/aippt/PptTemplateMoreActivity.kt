/*
 * Runs a template picker with two tabs. One tab is a ViewPager holding one category fragment per
 * category the view model emits. The other is a grid of recent templates. Search text and the
 * style, color and sort dropdowns go either to every attached category fragment's view model or to
 * this activity's own view model, and selectedTab decides which. When an outline markdown extra
 * arrives, outline mode turns on: selection navigation and a bottom bar appear, the recent grid
 * allows picking, and the generate button starts GeneratePptLambda with the picked template id.
 * selectTemplate keeps the highlight only in the adapter that was tapped, and recentAdapter exists
 * only in outline mode, so each use of it checks outlineMode or isInitialized.
 */
package com.melritro.module.aippt

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lordetix.melritro.R
import com.melritro.app.MyApplication
import com.lordetix.melritro.data.entity.PptOptionItem
import com.lordetix.melritro.databinding.ActivityPptTemplateMoreBinding
import com.app.melritro.module.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import statusbar.EdgeToEdge
import tabs.TabHelper

class PptTemplateMoreActivity : BaseActivity<ActivityPptTemplateMoreBinding, PptFilterViewModel>() {

    /**
     * selectedTab is 0 for the category pager and 1 for the recent grid; applyFilters and
     * applySearchKeyword branch on it.
     */
    private var selectedTab = 0
    /**
     * activeFilter is -1 when no dropdown is open; otherwise 0, 1 or 2 for style, color or sort,
     * the same indexes toggleFilter receives.
     */
    private var activeFilter = -1
    /**
     * These indexes point into styleOptions, colorOptions and sortOptions. resetFilters sets them
     * back to 0, and new style or color options reset their own index to 0.
     */
    var selectedStyleIndex = 0
    var selectedColorIndex = 0
    var selectedSortIndex = 0
    /**
     * isGenerating is set before the coroutine launches, so later taps return early in
     * generatePpt.
     */
    var isGenerating = false
    /**
     * outlineMode is true only when initData finds a non-empty outline markdown extra.
     */
    var outlineMode = false
    private var taskId = ""

    private val sortOptions = listOf("贴合主题", "最新发布", "最多使用")
    var searchKeyword = ""
    var outlineMarkdown = ""
    /**
     * recentAdapter is created only in outline mode; touching it elsewhere without a check would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var recentAdapter: PptTemplateAdapter
    /**
     * selectedTemplateId stays null until a template is tapped; the generate button does nothing
     * while it is null.
     */
    private var selectedTemplateId: String? = null

    /**
     * categoryFragments is replaced whenever the category list is emitted again.
     */
    private var categoryFragments = emptyList<PptTemplateCategoryFragment>()
    var styleOptions = emptyList<PptOptionItem>()
    var colorOptions = emptyList<PptOptionItem>()

    companion object {
        // deriveTitle takes the first non-blank line, strips one leading '#', trims it, falls back
        // to "AI PPT" if nothing is left, and caps the result at 50 characters. removePrefix
        // strips only once, so "\n  ## Intro" yields "# Intro". Input that is empty or only "#"
        // yields "AI PPT".
        fun deriveTitle(markdown: String): String {
            val firstLine = markdown.lineSequence()
                .map { it.trim() }
                .firstOrNull { it.isNotEmpty() }
                ?.removePrefix("#")
                ?.trim()
                .orEmpty()
            return firstLine.ifBlank { "AI PPT" }.take(50)
        }
    }

    /**
     * Records the chosen id, then clears the highlight in every other adapter. The recent adapter
     * is cleared unless the pick came from it, and each category adapter is cleared except the one
     * belonging to exceptFragment.
     */
    fun selectTemplate(templateId: String, exceptFragment: PptTemplateCategoryFragment? = null, fromRecent: Boolean = false) {
        selectedTemplateId = templateId
        if (!fromRecent) {
            // This check is needed because outside outline mode recentAdapter was never assigned.
            if (::recentAdapter.isInitialized) {
                recentAdapter.clearSelection()
            }
        }
        // The !== compares identity, so only that exact fragment instance keeps its selection.
        categoryFragments.forEach { fragment ->
            if (fragment !== exceptFragment) {
                fragment.templateAdapter?.clearSelection()
            }
        }
    }

    override fun getPageTitle(): String? = null

    override fun initViews() {
        EdgeToEdge.enable(this)
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initListeners() {
        binding.tvSearchBtn.setOnClickListener {
            applySearchKeyword(binding.etSearch.text?.toString().orEmpty())
        }
        // The listener returns true only for the search action, so other IME actions keep their
        // default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applySearchKeyword(binding.etSearch.text?.toString().orEmpty())
            }
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            // Every text change, including clearing the field, closes the panel and resets all
            // filters before the keyword is applied. Typing therefore discards dropdown choices.
            override fun afterTextChanged(s: Editable?) {
                resetFilters()
                applySearchKeyword(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.tvFilterStyle.setOnClickListener { toggleFilter(0) }
        binding.tvFilterColor.setOnClickListener { toggleFilter(1) }
        binding.tvFilterSort.setOnClickListener { toggleFilter(2) }
        binding.viewFilterOverlay.setOnClickListener { hideFilterPanel() }

        // The dropdowns are built here while the style and color lists may still be empty; those
        // builders then return early and are rebuilt when the options arrive. The sort dropdown
        // always has its three fixed labels.
        buildStyleDropdown()
        buildColorDropdown()
        buildSortDropdown()

        binding.ivClose.setOnClickListener { finish() }

        binding.tvNavTemplateCenter.setOnClickListener { setSelectedTab(0) }
        binding.tvNavRecent.setOnClickListener { setSelectedTab(1) }

        binding.btnGeneratePpt.setOnClickListener {
            val currentSelected = selectedTemplateId ?: ""
            if (currentSelected.isEmpty()) {
                return@setOnClickListener
            }
            generatePpt(currentSelected)
        }
    }

    override fun onPostInit() {
        // Each category becomes a fragment whose "arg_category" argument is the category value, or
        // null when that value is empty.
        viewModel.optionItemsLiveData.observe(this) { categories ->
            categoryFragments = categories.map { category ->
                val value = category.value.takeIf { it.isNotEmpty() }
                PptTemplateCategoryFragment().apply {
                    arguments = Bundle().apply { putString("arg_category", value) }
                }
            }
            binding.viewPager.adapter = TabHelper.FragmentAdapter(this, categoryFragments)
            // A limit of 1 keeps one page on each side of the current page alive.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.registerOnPageChangeCallback(
                TemplatePageChangeListener(this)
            )
            TabLayoutMediator(binding.tabLayout, binding.viewPager, CategoryTabConfigurator(this, categories)).attach()
            // Posting waits until the tabs are laid out. The strip is shown only if the template
            // center tab is still the active one.
            binding.tabLayout.post {
                if (selectedTab == 0) {
                    binding.tabLayout.visibility = View.VISIBLE
                }
            }
            // Posting lets the adapter attach first, then loads the first category; this is
            // skipped when there are no categories.
            binding.viewPager.post {
                if (categoryFragments.isNotEmpty()) {
                    selectCategoryTab(0)
                }
            }
        }

        // New style options reset the selection to the first entry and redraw the grid. Filters
        // are not reapplied here.
        viewModel.styleOptionItemsLiveData.observe(this) { options ->
            styleOptions = options
            selectedStyleIndex = 0
            buildStyleDropdown()
        }

        viewModel.colorOptionItemsLiveData.observe(this) { optionsWithColor ->
            colorOptions = optionsWithColor
            selectedColorIndex = 0
            buildColorDropdown()
        }

        // The keyword goes to the recent adapter, where notifyItemRangeChanged rebinds every item,
        // and to every attached category fragment through setToken.
        viewModel.keywordLiveData.observe(this) { token ->
            searchKeyword = token
            if (outlineMode) {
                recentAdapter.token = token
                recentAdapter.notifyItemRangeChanged(0, recentAdapter.itemCount)
            }
            forEachCategoryFragment { fragment ->
                fragment.setToken(token)
            }
        }

        // The filtered list is shown only in the outline-mode recent grid.
        viewModel.filteredTemplatesLiveData.observe(this) { templates ->
            if (outlineMode) {
                recentAdapter.submitList(templates)
            }
        }
    }

    override fun initData() {
        // Missing extras become empty strings, and an empty outline means outline mode stays off.
        val arguments = intent
        outlineMarkdown = arguments.getStringExtra("extra_outline_markdown") ?: ""
        taskId = arguments.getStringExtra("extra_task_id") ?: ""
        outlineMode = outlineMarkdown.isNotEmpty()

        if (outlineMode) {
            binding.layoutNavBrowse.visibility = View.GONE
            binding.layoutNavSelect.visibility = View.VISIBLE
            binding.layoutBottomBar.visibility = View.VISIBLE
            // The click callback stores the id, marks the item in this adapter, and passes
            // fromRecent = true so selectTemplate clears the category adapters but not this one.
            recentAdapter = PptTemplateAdapter(selectionEnabled = true) { template ->
                selectedTemplateId = template.effectiveId
                recentAdapter.setSelectedTemplate(template)
                selectTemplate(template.effectiveId, fromRecent = true)
            }
            binding.rvRecentTemplates.layoutManager = GridLayoutManager(this, 2)
            binding.rvRecentTemplates.adapter = recentAdapter
        }

        // load runs after the outline setup, so outlineMode and recentAdapter are already in place
        // in this method.
        viewModel.load()
    }

    /**
     * Closes the open dropdown and the overlay, then sets activeFilter to -1 so the next tap on
     * any label opens its panel.
     */
    fun hideFilterPanel() {
        activeFilter = -1
        binding.viewFilterOverlay.visibility = View.GONE
        binding.layoutStyleDropdown.visibility = View.GONE
        binding.layoutColorDropdown.visibility = View.GONE
        binding.layoutSortDropdown.visibility = View.GONE
        updateFilterTextColors()
    }

    /**
     * Both colors are ARGB ints: blue marks the label of the open dropdown and grey marks the
     * others.
     */
    private fun updateFilterTextColors() {
        val activeColor = 0xFF0F73FF.toInt()
        val inactiveColor = 0xFF666666.toInt()
        binding.tvFilterStyle.setTextColor(if (activeFilter == 0) activeColor else inactiveColor)
        binding.tvFilterColor.setTextColor(if (activeFilter == 1) activeColor else inactiveColor)
        binding.tvFilterSort.setTextColor(if (activeFilter == 2) activeColor else inactiveColor)
    }

    /**
     * These return null when the index is out of range or the option's value is empty, which
     * applyFilters then passes on as the filter.
     */
    fun getSelectedStyleValue(): String? = styleOptions.getOrNull(selectedStyleIndex)?.value?.takeIf { it.isNotEmpty() }
    fun getSelectedColorValue(): String? = colorOptions.getOrNull(selectedColorIndex)?.value?.takeIf { it.isNotEmpty() }

    /**
     * Lays out the style options in rows of four. With 6 options, rows = (6 + 3) / 4 = 2, and the
     * second row gets 2 options plus 2 zero-size spacers of weight 1 so every cell keeps a quarter
     * of the width.
     */
    fun buildStyleDropdown() {
        val container = binding.layoutStyleDropdown
        container.removeAllViews()
        if (styleOptions.isEmpty()) return

        val rows = (styleOptions.size + 4 - 1) / 4
        for (row in 0 until rows) {
            val rowLayout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // This converts 10 dp to pixels with rounding; at density 3, 10 * 3 + 0.5 =
                    // 30.5, which becomes 30 px.
                    if (row > 0) topMargin = (MyApplication.instance.resources.displayMetrics.density * 10 + 0.5f).toInt()
                }
            }
            for (col in 0 until 4) {
                val index = row * 4 + col
                if (index >= styleOptions.size) {
                    val spacer = View(this).apply {
                        layoutParams = LinearLayout.LayoutParams(0, 0, 1f)
                    }
                    rowLayout.addView(spacer)
                    continue
                }
                val option = styleOptions[index]
                val isSelected = index == selectedStyleIndex
                val tv = TextView(this).apply {
                    text = option.name
                    textSize = 14f
                    gravity = Gravity.CENTER
                    setBackgroundResource(if (isSelected) R.drawable.bg_filter_option_selected else R.drawable.bg_filter_option_normal)
                    setTextColor(if (isSelected) 0xFF0F73FF.toInt() else 0xFF666666.toInt())
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        (MyApplication.instance.resources.displayMetrics.density * 32 + 0.5f).toInt(),
                        1f
                    ).apply {
                        if (col > 0) marginStart = (MyApplication.instance.resources.displayMetrics.density * 10 + 0.5f).toInt()
                    }
                    // A tap stores the index, rebuilds the grid to move the highlight, and
                    // reapplies filters. The panel stays open.
                    setOnClickListener {
                        selectedStyleIndex = index
                        buildStyleDropdown()
                        applyFilters()
                    }
                }
                rowLayout.addView(tv)
            }
            container.addView(rowLayout)
        }
    }

    /**
     * Builds the same four-column grid as buildStyleDropdown, but from colorOptions and
     * selectedColorIndex.
     */
    fun buildColorDropdown() {
        val container = binding.layoutColorDropdown
        container.removeAllViews()
        if (colorOptions.isEmpty()) return

        val rows = (colorOptions.size + 4 - 1) / 4
        for (row in 0 until rows) {
            val rowLayout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    if (row > 0) topMargin = (MyApplication.instance.resources.displayMetrics.density * 10 + 0.5f).toInt()
                }
            }
            for (col in 0 until 4) {
                val index = row * 4 + col
                if (index >= colorOptions.size) {
                    val spacer = View(this).apply {
                        layoutParams = LinearLayout.LayoutParams(0, 0, 1f)
                    }
                    rowLayout.addView(spacer)
                    continue
                }
                val option = colorOptions[index]
                val isSelected = index == selectedColorIndex
                val tv = TextView(this).apply {
                    text = option.name
                    textSize = 14f
                    gravity = Gravity.CENTER
                    setBackgroundResource(if (isSelected) R.drawable.bg_filter_option_selected else R.drawable.bg_filter_option_normal)
                    setTextColor(if (isSelected) 0xFF0F73FF.toInt() else 0xFF666666.toInt())
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        (MyApplication.instance.resources.displayMetrics.density * 32 + 0.5f).toInt(),
                        1f
                    ).apply {
                        if (col > 0) marginStart = (MyApplication.instance.resources.displayMetrics.density * 10 + 0.5f).toInt()
                    }
                    setOnClickListener {
                        selectedColorIndex = index
                        buildColorDropdown()
                        applyFilters()
                    }
                }
                rowLayout.addView(tv)
            }
            container.addView(rowLayout)
        }
    }

    /**
     * Puts all sort labels in one row of equal-weight cells; labels after the first get a 10 dp
     * start margin.
     */
    fun buildSortDropdown() {
        val container = binding.layoutSortDropdown
        container.removeAllViews()
        val rowLayout = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        sortOptions.forEachIndexed { index, label ->
            val isSelected = index == selectedSortIndex
            val tv = TextView(this).apply {
                text = label
                textSize = 14f
                gravity = Gravity.CENTER
                setBackgroundResource(if (isSelected) R.drawable.bg_filter_option_selected else R.drawable.bg_filter_option_normal)
                setTextColor(if (isSelected) 0xFF0F73FF.toInt() else 0xFF666666.toInt())
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    (MyApplication.instance.resources.displayMetrics.density * 32 + 0.5f).toInt(),
                    1f
                ).apply {
                    if (index > 0) marginStart = (MyApplication.instance.resources.displayMetrics.density * 10 + 0.5f).toInt()
                }
                setOnClickListener {
                    selectedSortIndex = index
                    buildSortDropdown()
                    applyFilters()
                }
            }
            rowLayout.addView(tv)
        }
        container.addView(rowLayout)
    }

    /**
     * On tab 0 each fragment's categoryId receives the style value and its categoryName the color
     * value. Only fragments whose templateAdapter exists also get the values pushed into their
     * view model and a refresh. On tab 1 the recent list is fetched again with the same two
     * values.
     */
    fun applyFilters() {
        if (selectedTab == 0) {
            val styleValue = getSelectedStyleValue()
            val colorValue = getSelectedColorValue()
            categoryFragments.forEach { fragment ->
                fragment.categoryId = styleValue
                fragment.categoryName = colorValue
                if (fragment.templateAdapter != null) {
                    fragment.viewModel.styleFilter = styleValue
                    fragment.viewModel.colorFilter = colorValue
                    fragment.viewModel.refreshTemplates()
                }
            }
        } else {
            viewModel.fetchRecentTemplates(getSelectedStyleValue(), getSelectedColorValue())
        }
    }

    /**
     * The keyword is trimmed. On tab 0 it reaches only the category fragments the fragment manager
     * currently holds. On tab 1 it goes to this activity's view model as currentKeyword.
     */
    fun applySearchKeyword(keyword: String) {
        if (selectedTab == 0) {
            forEachCategoryFragment { fragment ->
                fragment.viewModel.apply {
                    searchKeyword = keyword.trim()
                    filterTemplates()
                }
            }
        } else {
            viewModel.apply {
                currentKeyword = keyword.trim()
                filterOptions()
            }
        }
    }

    /**
     * An out-of-range position returns without effect. Otherwise templates are refreshed at once,
     * and the reload that clears the selection is posted to run after the current frame.
     */
    fun selectCategoryTab(position: Int) {
        val fragment = categoryFragments.getOrNull(position) ?: return
        fragment.refreshTemplates()
        binding.viewPager.post {
            fragment.reloadAndClearSelection()
        }
    }

    /**
     * This iterates supportFragmentManager's fragments rather than categoryFragments, so it
     * reaches only instances that are actually attached.
     */
    private fun forEachCategoryFragment(action: (PptTemplateCategoryFragment) -> Unit) {
        supportFragmentManager.fragments.filterIsInstance<PptTemplateCategoryFragment>().forEach(action)
    }

    /**
     * The order matters: the panel closes and the indexes return to 0 before the dropdowns are
     * rebuilt, so the highlight lands on the first entry before the reset values are applied.
     */
    fun resetFilters() {
        hideFilterPanel()
        selectedStyleIndex = 0
        selectedColorIndex = 0
        selectedSortIndex = 0
        binding.tvFilterStyle.text = "风格"
        binding.tvFilterColor.text = "颜色"
        binding.tvFilterSort.text = "贴合主题"
        buildStyleDropdown()
        buildColorDropdown()
        buildSortDropdown()
        applyFilters()
    }

    /**
     * Tapping the label of the panel that is already open closes it. Any other index shows the
     * overlay and only the matching dropdown.
     */
    fun toggleFilter(index: Int) {
        if (activeFilter == index) {
            hideFilterPanel()
            return
        }
        activeFilter = index
        binding.viewFilterOverlay.visibility = View.VISIBLE
        binding.layoutStyleDropdown.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.layoutColorDropdown.visibility = if (index == 1) View.VISIBLE else View.GONE
        binding.layoutSortDropdown.visibility = if (index == 2) View.VISIBLE else View.GONE
        updateFilterTextColors()
    }

    /**
     * Repeated taps on the current tab do nothing. selectedTab is updated before resetFilters, so
     * the filters it applies target the new tab.
     */
    private fun setSelectedTab(index: Int) {
        if (selectedTab == index) return
        selectedTab = index
        resetFilters()
        val selectTab = index == 0
        binding.tvNavTemplateCenter.setTextColor(if (selectTab) 0xFF000000.toInt() else 0xFF999999.toInt())
        binding.tvNavTemplateCenter.setTypeface(null, if (selectTab) Typeface.BOLD else Typeface.NORMAL)
        binding.tvNavRecent.setTextColor(if (selectTab) 0xFF999999.toInt() else 0xFF000000.toInt())
        binding.tvNavRecent.setTypeface(null, if (selectTab) Typeface.NORMAL else Typeface.BOLD)
        binding.tabLayout.visibility = if (selectTab) View.VISIBLE else View.GONE
        binding.viewPager.visibility = if (selectTab) View.VISIBLE else View.GONE
        binding.rvRecentTemplates.visibility = if (selectTab) View.GONE else View.VISIBLE
        // Switching to the recent tab also fetches recent templates with no style or color filter.
        if (!selectTab) {
            viewModel.fetchRecentTemplates(null, null)
        }
    }

    /**
     * Requires an outline and no generation already running. The button is disabled and
     * relabelled, then GeneratePptLambda is invoked with the coroutine scope inside
     * lifecycleScope, which is cancelled when the activity is destroyed.
     */
    fun generatePpt(templateId: String) {
        if (outlineMarkdown.isEmpty() || isGenerating) return
        isGenerating = true
        binding.btnGeneratePpt.isEnabled = false
        binding.btnGeneratePpt.text = "创建任务中..."
        lifecycleScope.launch {
            GeneratePptLambda(this@PptTemplateMoreActivity, templateId)(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // On return to the screen, a non-empty keyword is pushed again: recent items are rebound
        // in outline mode, and attached category fragments receive it through setToken.
        if (searchKeyword.isNotEmpty()) {
            if (outlineMode) {
                if (::recentAdapter.isInitialized) {
                    recentAdapter.notifyItemRangeChanged(0, recentAdapter.itemCount)
                }
            }
            forEachCategoryFragment { fragment ->
                fragment.setToken(searchKeyword)
            }
        }
    }
}
