/*
 * Supplies a ViewPager2 with one TemplateCategoryPage per TemplateCategoryVO in items. Each page
 * gets its category id and tab position as arguments, and page ids are the category ids.
 */
package com.lordetix.melritro.module.template

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lordetix.melritro.data.entity.TemplateCategoryVO

class CategoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items = ArrayList<TemplateCategoryVO>()

    override fun getItemCount(): Int = items.size

    /**
     * Category ids must be unique, because FragmentStateAdapter keys saved pages by these ids and
     * checks them through containsItem.
     */
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val categoryId = items[position].id
        val fragment = TemplateCategoryPage()
        val bundle = Bundle()
        bundle.putInt("categoryId", categoryId)
        bundle.putInt("tabIndex", position)
        fragment.arguments = bundle
        return fragment
    }
}
