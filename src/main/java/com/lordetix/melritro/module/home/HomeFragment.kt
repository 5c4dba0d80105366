/*
 * Home tab. It shows hot templates in a two-column grid and wires the entry views. initObservers
 * starts viewModel.loadTemplates. initViews observes the templates LiveData and hands each emitted
 * list to the adapter through submitList. Clicking a template opens WritingActivity with that
 * template and true. Most other views get listeners built from this fragment and an integer. The
 * "more templates" view switches the main activity's tabs.
 */
package com.lordetix.melritro.module.home

import androidx.recyclerview.widget.GridLayoutManager
import com.welsalia.base.arch.PreviewPlayClickListener
import com.welsalia.base.arch.PreviewDeleteClickListener
import com.welsalia.base.widget.WidgetClickListener
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatchListener
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatcher
import com.welsalia.phonelogin.common.ClickListener
import com.melritro.module.aichat.MultiActionClickListener
import com.melritro.module.writing.WritingActivity
import com.lordetix.melritro.data.entity.TemplateVO
import com.lordetix.melritro.databinding.FragmentHomeBinding
import com.app.melritro.module.base.BaseFragment
import com.lordetix.melritro.module.main.MainActivity
import com.lordetix.melritro.module.template.TemplateAdapter
import app.ui.listeners.MultiClickListener

/**
 * 首页
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {

    /**
     * It is created with null and shared by the grid and the item-click handler; its items come
     * only from the templates observer.
     */
    val templateAdapter = TemplateAdapter(null)

    override fun getPageTitle() = null

    override val isAdEnabled = false

    override fun initParams() {
        binding.viewModel = viewModel
        binding.page = this@HomeFragment
    }

    override fun initViews() {
        // It is observed with viewLifecycleOwner, so updates stop when the fragment's view is
        // destroyed and resume for a recreated view.
        viewModel.templates.observe(viewLifecycleOwner, { templates ->
            templateAdapter.submitList(templates)
        })
    }

    override fun initObservers() {
        viewModel.loadTemplates()
    }

    override fun initListeners() = with(binding) {
        // Two spans put two templates on each row; for example, five templates fill three rows,
        // and the last row has one.
        rvHotTemplates.layoutManager = GridLayoutManager(requireContext(), 2)
        rvHotTemplates.adapter = templateAdapter
    }

    override fun loadData() = with(binding) {
        ivInfo.setOnClickListener(PreviewPlayClickListener(this@HomeFragment, 13))

        ivFeedback.setOnClickListener(PreviewDeleteClickListener(this@HomeFragment, 12))

        layoutSearch.setOnClickListener(ClickListener(this@HomeFragment, 8))

        tvMoreTools.setOnClickListener(MultiActionClickListener(this@HomeFragment, 8))
        // "More templates" switches to the templates tab, index 1.
        tvMoreTemplates.setOnClickListener {
            (activity as? MainActivity)?.tabBuild?.run { tabLayout.currentTab = 1; viewPager.setCurrentItem(1, false) }
        }

        ivCardAiVideo.setOnClickListener(ClickDispatchListener(this@HomeFragment, 8))

        ivCardAiImage.setOnClickListener(ClickDispatcher(this@HomeFragment, 8))

        ivCardAiLipsync.setOnClickListener(WidgetClickListener(this@HomeFragment, 9))

        ivCardAiPpt.setOnClickListener(MultiClickListener(this@HomeFragment, 10))

        // onItemClick is replaced on each call, so the newest lambda wins; requireContext is read
        // at click time and throws if the fragment is detached by then.
        templateAdapter.onItemClick = { template: TemplateVO ->
            WritingActivity.start(requireContext(), template, true)
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
