/*
 * Shows template categories as a tab strip over a ViewPager2, one page per category. initListeners
 * builds the pager and tab adapters and links them both ways: tab clicks move the pager, and a
 * page-change callback moves the tab indicator. initObservers asks the view model to load
 * categories, and the categories observer in initViews fills both adapters from the same list so
 * tab and page indices match.
 */
package com.lordetix.melritro.module.template

import android.content.Intent
import androidx.lifecycle.Observer
import com.lordetix.melritro.databinding.FragmentTemplateBinding
import com.app.melritro.module.base.BaseFragment
import com.lordetix.melritro.module.search.SearchActivity
import indicator.MagicIndicatorPageListener
import kotlin.math.max
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class TemplateFragment : BaseFragment<FragmentTemplateBinding, TemplateViewModel>() {

    companion object {
        const val DEFAULT_TAB = 0
    }
    private lateinit var commonNavigator: CommonNavigator
    private lateinit var tabAdapter: CategoryTabAdapter
    private lateinit var viewPagerAdapter: CategoryPagerAdapter

    override fun getPageTitle(): String? = null

    override val isAdEnabled: Boolean = false

    /**
     * viewPagerAdapter and tabAdapter are lateinit and set here, so this must run before the
     * categories observer receives a list.
     */
    override fun initListeners() {
        viewPagerAdapter = CategoryPagerAdapter(this)
        binding.vpContent.adapter = viewPagerAdapter

        tabAdapter = CategoryTabAdapter(emptyList()) { index ->
            binding.vpContent.setCurrentItem(index)
        }

        commonNavigator = CommonNavigator(requireContext()).apply {
            adapter = tabAdapter
        }
        binding.tabLayout.navigator = commonNavigator

        // Keeps the tab indicator in step with the pager.
        binding.vpContent.registerOnPageChangeCallback(MagicIndicatorPageListener(binding.tabLayout) {})
    }

    override fun initObservers() {
        viewModel.loadCategories()

    }

    override fun loadData() {
        binding.btnRetry.setOnClickListener { viewModel.loadCategories() }
        binding.layoutSearch.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
    }

    override fun initParams() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initViews() {
        viewModel.categories.observe(viewLifecycleOwner, Observer { categories ->
            if (categories.isNullOrEmpty()) return@Observer
            // Keeps every category page alive; for example, 6 categories give a limit of 6.
            binding.vpContent.offscreenPageLimit = max(1, categories.size)
            viewPagerAdapter.items.clear()
            viewPagerAdapter.items.addAll(categories)
            viewPagerAdapter.notifyDataSetChanged()
            tabAdapter.titles = categories
            tabAdapter.notifyDataSetChanged()
        })
    }
}
