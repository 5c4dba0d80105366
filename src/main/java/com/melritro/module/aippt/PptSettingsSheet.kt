/*
 * Shows a bottom sheet where the user picks a page-range index, a language index and a model
 * index, passing all three to onSelectionChanged only when confirm is pressed. onViewCreated
 * builds a local tab switch that restyles the tab labels, then either rebuilds the page and
 * language button grid through renderOptions or shows the model list driven by ModelAdapter. The
 * selection fields are mutable state shared by the grid, the adapter and the confirm handler.
 * initialTab must be set before the view is created, and selectTab works only after onViewCreated
 * has stored the switch in tabSwitch.
 */
package com.melritro.module.aippt

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.R
import com.melritro.app.MyApplication
import com.melritro.module.aichat.ModelSelectorDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * PPT 生成页面底部选项面板
 *
 * 包含三个 Tab：
 * - 0：页数设置
 * - 1：语言选择
 * - 2：模型选择
 *
 * 选择结果通过 [onSelectionChanged] 回调返回。
 */
class PptSettingsSheet : BottomSheetDialogFragment() {

    /**
     * Index 0, used as the default tab, language, model and fallback highlight.
     */
    companion object {
        const val NONE = 0
    }

    /** 页数选项列表 */
    private val pageRangeOptions = listOf(
        "1-5页", "5-10页", "10-15页",
        "15-20页", "20-25页", "25-30页",
        "30-35页", "35-40页", "40-45页"
    )
    /** 语言选项列表 */
    private val languageOptions = listOf(
        "简体中文", "英语", "繁体中文",
        "日语", "韩语", "法语", "德语",
        "西班牙语", "意大利语", "葡萄牙语", "俄语",
        "阿拉伯语", "泰语", "越南语", "印尼语",
        "印地语", "土耳其语", "波兰语"
    )
    /** 可用模型列表 */
    private val models = ModelSelectorDialog.DEFAULT_MODELS

    // ── 页数 / 语言 当前选中索引 ────────────────────────────
    /** 当前选中的 Tab（默认 0=页数） */
    var selectedTab = NONE
    var selectedPageRange = 1        // 默认选中 5-10页
    var selectedLanguage = NONE
    var selectedModel = NONE
    /**
     * Created in onViewCreated; the tab switch refreshes it through a safe call, so a null adapter
     * is skipped.
     */
    internal var modelAdapter: ModelAdapter? = null
    /** 选择结果回调：(页数索引, 语言索引, 模型索引) */
    var onSelectionChanged: ((Int, Int, Int) -> Unit)? = null

    /** 初始选中的 Tab 索引（页数/语言/模型） */
    var initialTab: Int = 0

    /** The sheet's tab switch, set once its views exist; the tab click listeners go through it. */
    private var tabSwitch: (Int) -> Unit = {}

    /**
     * Before onViewCreated this calls the empty default lambda and does nothing.
     */
    fun selectTab(tab: Int) = tabSwitch(tab)

    private val mode = 1

    override fun getTheme(): Int = com.google.android.material.R.style.Theme_Design_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_bottom_sheet_ppt_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.let { bottomSheet ->
            bottomSheet.behavior?.apply {
                // Opens fully expanded, and skipCollapsed makes a downward drag hide the sheet
                // instead of stopping at the collapsed height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }

        val tabPageCount = view.findViewById<TextView>(R.id.tabPageCount)
        val tabLanguage = view.findViewById<TextView>(R.id.tabLanguage)
        val tabModel = view.findViewById<TextView>(R.id.tabModel)
        val flexOptions = view.findViewById<LinearLayout>(R.id.flexOptions)
        val rvModels = view.findViewById<RecyclerView>(R.id.rvModels)
        val btnModelUser = view.findViewById<TextView>(R.id.btnModelUser)
        val btnModelPromptRecord = view.findViewById<TextView>(R.id.btnModelPromptRecord)
        val btnConfirm = view.findViewById<View>(R.id.btnConfirm)

        // ── Tab 切换逻辑 ────────────────────────────
        val tabs = listOf(tabPageCount, tabLanguage, tabModel)

        // Writes selectedTab first because renderOptions reads it to choose the option list and
        // the highlighted index.
        fun selectTab(tab: Int) {
            selectedTab = tab
            // 更新 Tab 样式
            tabs.forEachIndexed { i, tv ->
                if (i == selectedTab) {
                    tv.setTextColor(0xFF0F73FF.toInt())
                    tv.setTypeface(null, Typeface.BOLD)
                } else {
                    tv.setTextColor(0xFF999999.toInt())
                    tv.setTypeface(null, Typeface.NORMAL)
                }
            }
            // 切换内容显示
            if (tab == 2) {
                // 模型列表
                flexOptions.visibility = View.GONE
                rvModels.visibility = View.VISIBLE
                // Rebinds every card so the highlight matches selectedModel when the tab is
                // reopened.
                modelAdapter?.notifyDataSetChanged()
            } else {
                // 页数 / 语言 选项
                flexOptions.visibility = View.VISIBLE
                rvModels.visibility = View.GONE
                renderOptions(flexOptions)
            }
        }

        // 初始化模型列表
        rvModels.layoutManager = GridLayoutManager(requireContext(), 2)
        // Must exist before the initial selectTab call so a start on tab 2 can refresh it.
        modelAdapter = ModelAdapter()
        rvModels.adapter = modelAdapter
        // Converts 16 dp and 15 dp to pixels with rounding; at density 3, 16 dp gives 48.5,
        // truncated to 48.
        rvModels.addItemDecoration(SpacingDecoration((16 * MyApplication.instance.resources.displayMetrics.density + 0.5f).toInt(), (15 * MyApplication.instance.resources.displayMetrics.density + 0.5f).toInt()))

        // Tab 点击
        tabPageCount.setOnClickListener { selectTab(0) }
        tabLanguage.setOnClickListener { selectTab(1) }
        tabModel.setOnClickListener { selectTab(2) }

        // 确定按钮
        btnConfirm.setOnClickListener {
            // Passes indexes into pageRangeOptions, languageOptions and models rather than labels;
            // taps on options only update these fields.
            onSelectionChanged?.invoke(selectedPageRange, selectedLanguage, selectedModel)
            dismiss()
        }

        btnModelUser.setOnClickListener {
        }
        btnModelPromptRecord.setOnClickListener {
        }

        // Stores the local function so outside callers reach the same view references captured
        // here.
        tabSwitch = ::selectTab
        // 初始化显示
        selectTab(initialTab)
    }

    /**
     * 按每行 3 个渲染当前 Tab（页数 / 语言）的选项
     */
    fun renderOptions(optionsLayout: LinearLayout) {
        // Clears the previous grid so each redraw starts empty instead of appending rows.
        optionsLayout.removeAllViews()
        // For any other tab the layout is left empty, since models are shown in the RecyclerView.
        val options = when (selectedTab) {
            0 -> pageRangeOptions
            1 -> languageOptions
            else -> return
        }
        val selectedIndex = when (selectedTab) {
            0 -> selectedPageRange
            1 -> selectedLanguage
            else -> NONE
        }
        val itemCount = 3
        // Rounds up so a partial last row still gets a row: 18 languages give (18 + 2) / 3 = 6
        // rows.
        val totalRows = (options.size + itemCount - 1) / itemCount
        for (row in 0 until totalRows) {
            val container = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                if (row > 0) {
                    // The 9 dp top margin sits only between rows, not above the first.
                    params.topMargin = (9 * MyApplication.instance.resources.displayMetrics.density + 0.5f).toInt()
                }
                layoutParams = params
            }
            for (col in 0 until itemCount) {
                val index = row * itemCount + col
                // Stops the last row early when the list size is not a multiple of three.
                if (index >= options.size) break

                val tv = TextView(requireContext()).apply {
                    text = options[index]
                    textSize = 13f
                    gravity = Gravity.CENTER
                    // Width 0 with weight 1 splits the row evenly among the cells it actually
                    // holds.
                    val params = LinearLayout.LayoutParams(
                        0,
                        (32 * MyApplication.instance.resources.displayMetrics.density + 0.5f).toInt(),
                        1f
                    )
                    if (col > 0) {
                        params.marginStart = (10 * MyApplication.instance.resources.displayMetrics.density + 0.5f).toInt()
                    }
                    layoutParams = params
                    setBackgroundResource(R.drawable.bg_ppt_selector)
                    // The selected state switches the bg_ppt_selector drawable; the text color is
                    // set to match.
                    isSelected = (index == selectedIndex)
                    setTextColor(if (index == selectedIndex) 0xFF0F73FF.toInt() else 0xFF333333.toInt())
                    setOnClickListener {
                        // Any tab other than 0 writes the language, as these buttons exist only
                        // for tabs 0 and 1.
                        if (selectedTab == 0) {
                            selectedPageRange = index
                        } else {
                            selectedLanguage = index
                        }
                        // Rebuilds the whole grid to move the highlight from the old choice to the
                        // new one.
                        renderOptions(optionsLayout)
                    }
                }
                container.addView(tv)
            }
            optionsLayout.addView(container)
        }
    }

    /**
     * 模型选择列表适配器
     */
    inner class ModelAdapter : RecyclerView.Adapter<ModelAdapter.ModelViewHolder>() {

        inner class ModelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = view.findViewById(R.id.iv_model_icon)
            val name: TextView = view.findViewById(R.id.tv_model_name)
            val users: TextView = view.findViewById(R.id.tv_model_users)
            val description: TextView = view.findViewById(R.id.tv_model_desc)
            val checkIcon: ImageView = view.findViewById(R.id.iv_check)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
            return ModelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ppt_model, parent, false))
        }

        override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
            val m = models[position]
            holder.icon.setImageResource(m.iconRes)
            holder.name.text = m.name
            holder.users.text = m.users
            holder.description.text = m.description
            // selectedModel starts at 0, so the first model shows as chosen until another is
            // tapped.
            val isSelected = position == selectedModel
            holder.itemView.setBackgroundResource(
                if (isSelected) R.drawable.bg_item_ppt_model_selected
                else R.drawable.bg_item_ppt_model
            )
            holder.checkIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // Holds the position captured at bind time, which is the model's index in models.
                selectedModel = position
                // Rebinds every card so the previously chosen one loses its background and check
                // icon.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = models.size
    }

    /**
     * Spaces a two-column grid: a horizontal gap between the columns and a top gap above every row
     * but the first.
     */
    private class SpacingDecoration(
        private val horizontalSpacing: Int,
        private val topSpacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % 2
            // Each side of the gap takes half: with 48 px the left card gets 24 px on its right
            // and the right card 24 px on its left.
            outRect.left = if (column == 0) 0 else horizontalSpacing / 2
            outRect.right = if (column == 0) horizontalSpacing / 2 else 0
            // Positions 0 and 1 form the first row and get no top offset.
            if (position >= 2) {
                outRect.top = topSpacing
            }
        }
    }
}
