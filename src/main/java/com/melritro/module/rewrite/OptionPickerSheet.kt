/*
 * Shows a bottom sheet with a title, a grid of option chips laid out four per row and an optional
 * free-text field, and reports one string through onSelected when confirm is pressed. create packs
 * the inputs into arguments, and onViewCreated reads them back and builds the chips into
 * optionViews. A chip tap sets selectedIndex, and updateOptionColors then repaints every chip. On
 * confirm, non-blank typed text wins over the chosen chip, and with neither the result is an empty
 * string. onSelected lives only on this instance and is not in arguments, so the caller must
 * assign it; close dismisses without calling it.
 */
package com.melritro.module.rewrite

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lordetix.melritro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 通用带标题选项底部弹窗（可带自定义输入），带“关闭/确定”。
 */
class OptionPickerSheet : BottomSheetDialogFragment() {

    /**
     * Read lazily because resources need an attached context; the first read happens while
     * building chips in onViewCreated.
     */
    val densityLazy = lazy { resources.displayMetrics.density }
    val density: Float get() = densityLazy.value
    /**
     * Holds the chips in option order, so a position here equals the same position in options, and
     * selectedIndex indexes both.
     */
    val optionViews = mutableListOf<TextView>()
    /**
     * -1 means no chip is highlighted and confirm falls back to typed text or an empty string.
     */
    var selectedIndex = -1

    var onSelected: ((String) -> Unit)? = null

    override fun getTheme() = R.style.BottomSheetDialog_NoDim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_option_picker_sheet, container, false)

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give an empty title and no options, which builds no rows.
        val title = arguments?.getString(KEY_TITLE).orEmpty()
        val options = arguments?.getStringArrayList(KEY_OPTIONS) ?: emptyList()
        val selected = arguments?.getString(KEY_SELECTED)
        val customHint = arguments?.getString(KEY_CUSTOM_HINT)

        view.findViewById<TextView>(R.id.tv_title).text = title

        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        // ── 动态构建选项芯片
        val container = view.findViewById<ViewGroup>(R.id.ll_options)
        // Both are cleared so a recreated view starts from no chips instead of keeping chips from
        // an earlier view.
        container.removeAllViews()
        optionViews.clear()

        // indexOf picks the first match among duplicate options and gives -1 when selected is
        // absent, e.g. "B" in [A, B, C] gives 1.
        selectedIndex = if (selected != null) options.indexOf(selected) else -1

        // 按行拆分选项，每行 4 个
        options.chunked(4).forEach { rowItems ->
            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                // Rows are spaced 5*2*density apart, e.g. 20 px at density 2.0.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = (5 * 2 * density).toInt() }
            }

            rowItems.forEachIndexed { col, text ->
                val idx = optionViews.size
                val tv = TextView(requireContext()).apply {
                    this.text = text
                    textSize = 14f
                    gravity = Gravity.CENTER
                    minimumHeight = (16 * 2 * density).toInt()
                    setPadding(
                        (9 * density).toInt(),
                        (7 * density).toInt(),
                        (9 * density).toInt(),
                        (7 * density).toInt()
                    )
                    // Zero width with weight 1 splits each row into four equal columns.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    ).apply {
                        // Only chips after the first get a start margin, so the first column stays
                        // flush.
                        if (col > 0) marginStart = (5 * 2 * density).toInt()
                    }
                    // Tapping always selects; there is no way to clear a selection by tapping.
                    setOnClickListener {
                        selectedIndex = idx
                        updateOptionColors()
                    }
                }
                optionViews.add(tv)
                row.addView(tv)
            }

            // 补齐空位（最后一行不足 4 个）
            val emptyCount = 4 - rowItems.size
            // Fills a short last row with blank weighted views, e.g. 6 options leave 2 in row two
            // plus 2 blanks, so those chips keep the same width as in full rows.
            repeat(emptyCount) {
                row.addView(View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        0,
                        1f
                    ).apply { marginStart = (5 * 2 * density).toInt() }
                })
            }

            container.addView(row)
        }

        // The first paint runs after every chip exists so the preselected chip shows highlighted.
        updateOptionColors()

        // 自定义输入区
        if (customHint != null) {
            // The input area is only revealed when a hint was passed; otherwise the layout's own
            // visibility stays.
            view.findViewById<View>(R.id.ll_custom).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.et_custom).hint = customHint
        }

        // 确定
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            val customText = if (customHint != null) {
                // Read at confirm time and trimmed, so whitespace-only input counts as empty.
                view.findViewById<TextView>(R.id.et_custom).text.toString().trim()
            } else ""
            val result = if (customText.isNotEmpty()) customText
            else if (selectedIndex >= 0 && selectedIndex < optionViews.size)
                options.getOrElse(selectedIndex) { "" }
            else ""

            onSelected?.invoke(result)
            dismiss()
        }
        // Reports view creation to the analytics tracking helper once all listeners are set.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun updateOptionColors() {
        // Every chip is repainted, not just the old and new pair, so exactly one chip (or none)
        // shows the selected style.
        optionViews.forEachIndexed { i, tv ->
            val selected = i == selectedIndex
            tv.setBackgroundResource(
                if (selected) R.drawable.bg_option_item_selected else R.drawable.bg_option_item
            )
            tv.setTextColor(if (selected) 0xFF0F73FF.toInt() else 0xFF666666.toInt())
        }
    }

    // 神策数据埋点
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each lifecycle override calls super first, then forwards the event to the analytics
        // tracking helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_OPTIONS = "options"
        private const val KEY_SELECTED = "selected"
        private const val KEY_CUSTOM_HINT = "custom_hint"

        /**
         * A null selected highlights nothing and a null customHint keeps the input area
         * unrevealed; options are copied into an ArrayList because the Bundle stores that type.
         */
        fun create(
            title: String,
            selected: String?,
            customHint: String?,
            options: List<String>
        ): OptionPickerSheet {
            return OptionPickerSheet().also {
                it.arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putStringArrayList(KEY_OPTIONS, ArrayList(options))
                    putString(KEY_SELECTED, selected)
                    putString(KEY_CUSTOM_HINT, customHint)
                }
            }
        }
    }
}
