/*
 * A titled single-choice row that inflates view_field_option and exposes its FlowLayout of
 * options. optionViews and selectedIndex record which entry is chosen. Styling and getSelectedText
 * only see TextViews held in optionViews. updateSelectionStyles has to run again after
 * selectedIndex changes before the highlight matches.
 */
package com.melritro.module.writing

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lordetix.melritro.R

class FieldOptionView @JvmOverloads constructor(
    context: WritingActivity
) : LinearLayout(context, null, 0) {

    val tvTitle: TextView
    val tvRequired: TextView
    val layoutOptions: FlowLayout
    val optionViews = mutableListOf<TextView>()
    /**
     * The selection starts at 0, so the first option counts as chosen before any tap, and nothing
     * bounds-checks later values.
     */
    var selectedIndex = 0

    var onOptionSelected: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_field_option, this, true)
        tvTitle = findViewById(R.id.tv_title)
        tvRequired = findViewById(R.id.tv_required)
        layoutOptions = findViewById(R.id.flow_options)
    }


    // 选中项高亮，其余恢复默认样式
    fun updateSelectionStyles() {
        // Every option is restyled on each call, so the highlight is correct after any change to
        // the index or the list.
        optionViews.forEachIndexed { i, tv ->
            if (i == selectedIndex) {
                tv.setBackgroundResource(R.drawable.bg_option_card_selected)
                tv.setTextColor(Color.WHITE)
            } else {
                tv.setBackgroundResource(R.drawable.bg_option_card)
                tv.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Returns null when selectedIndex has no matching view, for example when the list is empty.
     */
    fun getSelectedText(): String? = optionViews.getOrNull(selectedIndex)?.text?.toString()


}
