/*
 * Supplies the tab strip's titles and underline indicator from a list of template categories, and
 * forwards tab clicks by index to the onSelect callback through TabClickListener. The titles list
 * starts empty and is replaced by the owning screen, which must then call notifyDataSetChanged so
 * the navigator re-reads getCount and rebuilds the title views.
 */
package com.lordetix.melritro.module.template

import android.content.Context
import android.graphics.Color
import com.lordetix.melritro.data.entity.TemplateCategoryVO
import com.lordetix.melritro.widget.TabTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class CategoryTabAdapter(
    var titles: List<TemplateCategoryVO>,
    val onSelect: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): LinePagerIndicator? {
        // With no tabs there is nothing to underline, so no indicator is drawn.
        if (titles.isEmpty()) return null
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_WRAP_CONTENT
            setColors(Color.parseColor("#0F73FF"))
            roundRadius = 4f
            lineHeight = 6f
        }
    }

    override fun getTitleView(context: Context, index: Int): TabTitleView {
        return TabTitleView(context).apply {
            selectedColor = Color.parseColor("#0F73FF")
            normalColor = Color.parseColor("#80000000")
            setSelectTextSize(18f)
            setNormalTextSize(15f)
            setSingleLine(true)
            ellipsize = null
            text = titles[index].name
            setOnClickListener(TabClickListener(this@CategoryTabAdapter, index))
        }
    }
}
