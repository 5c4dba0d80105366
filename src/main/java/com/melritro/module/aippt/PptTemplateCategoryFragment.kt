/*
 * Shows one category of PPT templates in a two-column grid, with filters taken from its own fields
 * or, when those are unset, from the host PptTemplateMoreActivity. initObservers builds the
 * adapter, binds the view model and subscribes to its live data. Whichever of initObservers or
 * loadData2 runs first with an adapter starts the first load, guarded by hasLoaded. The search
 * keyword is kept on the adapter as token and is pushed again on lazy load, on resume and through
 * setToken.
 */
package com.melritro.module.aippt

import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.lordetix.melritro.data.entity.PptTemplate
import com.lordetix.melritro.databinding.FragmentPptTemplateCategoryBinding
import com.app.melritro.module.base.LazyLoadFragment

/**
 * PPT 模板单个分类 Fragment
 * 每个 Fragment 负责展示一个分类的模板列表
 */
class PptTemplateCategoryFragment : LazyLoadFragment<FragmentPptTemplateCategoryBinding, PptTemplateViewModel>() {

    companion object {
        private const val DEFAULT_MODE = 0
    }

    /** 分类 ID */
    var categoryId: String? = null
    /** 分类名称 */
    var categoryName: String? = null

    /**
     * Read on first access; it is null when there are no arguments or no "arg_category" key.
     */
    private val categoryArg by lazy { arguments?.getString("arg_category") }
    /**
     * Null until initObservers runs, so the public refresh methods check it before use.
     */
    var templateAdapter: PptTemplateAdapter? = null
    /** 标记是否已加载过数据 */
    private var hasLoaded = false
    /** 获取页面标题 */
    override fun getPageTitle(): String? = null

    override fun initObservers() {
        // This local shadows the fragment's activity and is null when the host is not a
        // PptTemplateMoreActivity. That makes isSelectionMode false and leaves the filters below
        // without fallbacks.
        val activity = activity as? PptTemplateMoreActivity
        // Read once: the adapter and click handler keep this value even if outlineMode changes
        // later.
        val isSelectionMode = activity?.outlineMode == true
        
        // 创建带切换逻辑的点击回调
        val clickHandler: (PptTemplate) -> Unit = { template ->
            if (isSelectionMode) {
                // 选择模式：单选并通知 Activity
                templateAdapter?.setSelectedTemplate(template)
                (this@PptTemplateCategoryFragment.activity as? PptTemplateMoreActivity)?.selectTemplate(
                    template.effectiveId,
                    this@PptTemplateCategoryFragment
                )
            } else {
                // 非选择模式：直接生成
                (this@PptTemplateCategoryFragment.activity as? PptTemplateMoreActivity)?.generatePpt(template.effectiveId)
            }
        }
        
        // 初始化 Adapter
        templateAdapter = PptTemplateAdapter(isSelectionMode, clickHandler)

        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // 设置分类
        viewModel.category = categoryArg

        // 获取 categoryId 与 categoryName，未设置时取 Activity 中的选择
        val catId = categoryId ?: activity?.getSelectedStyleValue()
        // This fallback comes from the activity's selected color and becomes the color filter
        // below, while catId becomes the style filter.
        val catName = categoryName ?: activity?.getSelectedColorValue()

        // 设置到 ViewModel
        viewModel.styleFilter = catId
        viewModel.colorFilter = catName

        // 1. 设置 RecyclerView 布局管理器（2列网格）
        binding.rvTemplates.layoutManager = GridLayoutManager(requireContext(), 2)

        // 2. 先设置 Adapter 到 RecyclerView（确保 Adapter 已绑定）
        binding.rvTemplates.setAdapter(templateAdapter)

        // 3. 设置刷新控件
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)

        // 4. 监听数据变化
        viewModel.templates.observe(viewLifecycleOwner) { list ->
            // 使用新列表实例来触发 DiffUtil
            templateAdapter?.submitList(ArrayList(list))
        }

        // 5. 监听刷新完成事件
        viewModel.refreshFinished.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
        }

        // 6. 监听加载完成事件
        viewModel.loadMoreFinished.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishLoadMore()
        }
        // 7. 监听无更多数据事件
        viewModel.noMoreData.observe(viewLifecycleOwner) { noMore ->
            binding.refreshLayout.setNoMoreData(noMore)
        }

        // 8. 监听加载结果为空（给用户提示）
        viewModel.empty.observe(viewLifecycleOwner) { empty ->
            if (empty) {
                // Shown each time empty emits true, so repeated empty loads show repeated toasts.
                Toast.makeText(requireContext(), "该条件下暂无模板", Toast.LENGTH_SHORT).show()
            }
        }

        // 9. 先注册监听器，再触发加载
        // 只在第一次加载时触发数据加载
        if (!hasLoaded && templateAdapter != null) {
            // Set before the call so that a later initObservers or loadData2 does not load again.
            // refreshTemplates and reloadAndClearSelection ignore this flag.
            hasLoaded = true
            viewModel.refreshTemplates()
        }
    }



    override fun loadData2() {
        val activity = activity as? PptTemplateMoreActivity
        // 设置关键词到 Adapter
        val keyword = activity?.searchKeyword
        // An empty keyword is ignored, so the adapter keeps its previous token.
        keyword?.let {
            if (it.isNotEmpty()) {
                templateAdapter?.token = it
            }
        }

        // 懒加载触发
        // 确保数据只加载一次
        if (!hasLoaded && templateAdapter != null) {
            hasLoaded = true
            viewModel.refreshTemplates()
        }
    }

    /**
     * 刷新模板数据
     * 列表为空时重新加载，否则刷新已有条目
     */
    fun refreshTemplates() {
        // 确保 adapter 已初始化
        val templateAdapter = templateAdapter ?: return

        // 重新设置关键词
        val activity = activity as? PptTemplateMoreActivity
        val keyword = activity?.searchKeyword
        keyword?.let {
            if (it.isNotEmpty()) {
                templateAdapter.token = it
            }
        }

        // 如果数据为空，重新加载
        if (templateAdapter.itemCount == 0) {
            // An empty list is fetched again on every call, and that includes each onResume.
            viewModel.refreshTemplates()
        } else {
            // 有数据时，刷新整个列表
            if (templateAdapter.itemCount > 0) {
                // Rebinding every row lets the rows show a changed token without reloading data.
                templateAdapter.notifyItemRangeChanged(0, templateAdapter.itemCount)
            }
        }
    }
    /**
     * 设置搜索关键词
     */
    fun setToken(token: String) {
        // Before initObservers there is no adapter and nothing happens. Rows are rebound only
        // when the list has items.
        templateAdapter?.let { adapter ->
            adapter.token = token

            if (adapter.itemCount > 0) {
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

    /** Clears the highlighted template and loads the category again from its first page. */
    fun reloadAndClearSelection() {
        templateAdapter?.clearSelection()
        viewModel.refreshTemplates()
    }

    /**
     * 每次 Fragment 恢复时刷新数据
     */
    override fun onResume() {
        super.onResume()
        // Before initObservers has built the adapter, this call returns without doing anything.
        refreshTemplates()
    }

}
