/*
 * Gives each TabLayoutMediator tab a custom TextView showing the name of the category at the same
 * position, so the tabs follow the order of the categories list.
 */
package com.melritro.module.aippt

import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordetix.melritro.data.entity.PptOptionItem

/**
 * CategoryTabConfigurator.kt
 *
 * [内部] 绑定 activity 的闭包，用于分类 Tab 初始化
 */
internal class CategoryTabConfigurator(private val activity: PptTemplateMoreActivity, private val categories: List<PptOptionItem>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The inflated root must be a TextView, or the cast throws ClassCastException.
        val tabView = LayoutInflater.from(activity)
                .inflate(2131558586, null) as TextView
        // Position indexes categories directly, so the mediator must not ask for more tabs than
        // the list holds.
        tabView.text = categories[position].name
        tab.customView = tabView
    }
}
