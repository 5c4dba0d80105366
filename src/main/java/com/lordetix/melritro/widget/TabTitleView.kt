/*
 * Pager tab title that keeps two text sizes and switches between them when the indicator selects
 * or deselects the tab, after the base class has handled the colour.
 */
package com.lordetix.melritro.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** Category tab title: besides the colour, the text size changes between selected and normal. */
class TabTitleView(context: Context) : SimplePagerTitleView(context) {

    private var selectTextSize = 0f
    private var normalTextSize = 0f

    fun setSelectTextSize(size: Float) {
        selectTextSize = size
    }

    /**
     * Applies the size at once, so a tab starts at its normal size; setSelectTextSize only stores,
     * and both sizes are 0 until set.
     */
    fun setNormalTextSize(size: Float) {
        normalTextSize = size
        textSize = size
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = selectTextSize
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = normalTextSize
    }
}
