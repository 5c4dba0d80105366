/*
 * Grid page for one template category: initParams copies categoryId from the arguments into the
 * view model, initViews sets up a two-column grid fed from pageListData, and loadData2 asks the
 * view model to load.
 */
package com.lordetix.melritro.module.template

import androidx.recyclerview.widget.GridLayoutManager
import com.app.melritro.module.base.LazyLoadFragment
import com.lordetix.melritro.databinding.FragmentTemplateCategoryBinding
import com.melritro.module.writing.WritingActivity

/** One category of the template centre (argument categoryId), loaded when first shown. */
class TemplateCategoryPage : LazyLoadFragment<FragmentTemplateCategoryBinding, TemplateCategoryViewModel>() {

    private val templateAdapter = TemplateAdapter { template ->
        WritingActivity.start(requireContext(), template, true)
    }

    override fun initParams() {
        binding.page = this
        binding.vm = viewModel
        // requireArguments throws when the page has no arguments; a missing categoryId key reads
        // as 0.
        viewModel.categoryId = requireArguments().getInt("categoryId")
    }

    override fun initViews() {
        binding.rvTemplates.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvTemplates.adapter = templateAdapter
        viewModel.pageListData.observe(viewLifecycleOwner) { templates -> templateAdapter.submitList(templates) }
    }

    override fun loadData2() {
        viewModel.load()
    }
}
