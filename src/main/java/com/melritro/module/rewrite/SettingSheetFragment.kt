/*
 * Shows a bottom sheet with one row per SettingRow, giving its title and current selection.
 * Tapping a row opens an OptionPickerSheet, whose result replaces that row in settings and updates
 * the row's value text. Confirm passes the edited list to onSelect and closes the sheet, while
 * cancel closes it without calling onSelect. Set settings and onSelect before the view is created,
 * because rows are built only in onViewCreated.
 */
package com.melritro.module.rewrite

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordetix.melritro.R

class SettingSheetFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.B2l_BottomSheetDialogTheme
    }

    /**
     * Rows are replaced by index after each pick, so the list handed to onSelect carries every
     * change.
     */
    var settings: MutableList<SettingRow> = mutableListOf()

    /**
     * Lazy because resources are reachable only once the fragment is attached; it converts dp to
     * pixels, so 15 at density 2.0 gives 30 px.
     */
    private val density by lazy { resources.displayMetrics.density }

    /**
     * One entry per row, filled in the same order as settings.
     */
    private val valueViews = ArrayList<TextView>()

    var onSelect: ((List<SettingRow>) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.b2l_dialog_setting_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 取消
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }

        // 动态添加 item
        val container = view.findViewById<LinearLayout>(R.id.ll_items)
        // Clearing first lets a recreated view rebuild its rows without duplicating them.
        container.removeAllViews()
        valueViews.clear()
        settings.forEachIndexed { index, setting ->
            val itemView = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.b2l_bg_setting_item)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only rows after the first get a top margin, so the spacing falls between
                    // items.
                    if (index > 0) topMargin = (15 * density).toInt()
                }
            }

            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(
                    (16 * density).toInt(), (10 * density).toInt(),
                    (16 * density).toInt(), (10 * density).toInt()
                )
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            val titleView = TextView(requireContext()).apply {
                text = setting.title
                textSize = 14f
                setTextColor(0xFF323233.toInt())
                // Zero width with weight 1 gives the title the leftover width and pushes the value
                // to the end.
                layoutParams = LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                )
            }

            val valueView = TextView(requireContext()).apply {
                // A null selection shows the same placeholder that a cleared pick writes back.
                text = setting.selected ?: "无要求"
                textSize = 14f
                setTextColor(0xFF999999.toInt())
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.b2l_ic_arrow_right, 0
                )
                compoundDrawablePadding = (4 * density).toInt()
            }
            valueViews.add(valueView)

            row.addView(titleView)
            row.addView(valueView)

            itemView.addView(row)
            container.addView(itemView)

            row.setOnClickListener {
                // settings[index] is read at tap time, so the picker sees any earlier pick for
                // this row.
                showSubPicker(index, valueView, settings[index])
            }
        }

        // 确定
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // settings already holds the edits before this point, but only confirm reports them.
            onSelect?.invoke(settings)
            dismiss()
        }
    }

    private fun showSubPicker(
        index: Int,
        valueView: TextView,
        setting: SettingRow
    ) {
        val picker = OptionPickerSheet()
        // The picker receives the title, options and current selection, plus a null custom hint.
        picker.arguments = Bundle().apply {
            putString("title", setting.title)
            putStringArrayList("options", ArrayList(setting.options))
            putString("selected", setting.selected)
            putString("custom_hint", null)
        }
        // 再次选中当前项时视为取消选择
        picker.onSelected = { picked: String? ->
            if (picked != null && picked != setting.selected) {
                // copy keeps title and options, so with "A" selected, picking "B" stores "B" while
                // picking "A" again stores null.
                settings[index] = setting.copy(selected = picked)
                valueView.text = picked
            } else {
                settings[index] = setting.copy(selected = null)
                valueView.text = "无要求"
            }
        }
        // The tag includes the row title, so each row's picker gets its own tag.
        picker.show(parentFragmentManager, "sub_picker_${setting.title}")
    }

    /**
     * A null selected means no choice has been made; the class is immutable, so updates go through
     * copy.
     */
    data class SettingRow(
        val title: String,
        val options: List<String>,
        val selected: String?
    )
}
