package com.melritro.module.aippt

import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lordetix.melritro.data.entity.PptTemplate
import com.lordetix.melritro.databinding.FragmentPptTemplateCategoryBinding
import com.app.melritro.module.base.LazyLoadFragment

/**
 * PPT 模板单个分类 Fragment
 * 每个 Fragment 负责展示一个分类的模板列表
 */
class PptTemplateCategoryFragment : LazyLoadFragment<FragmentPptTemplateCategoryBinding, PptTemplateCategoryViewModel>() {

    companion object {
        private const val DEFAULT_MODE = 0
    }

    /** 分类 ID */
    private var categoryId: String? = null
    /** 分类名称 */
    private var categoryName: String? = null

    private val categoryArg by lazy { arguments?.getString("arg_category") }
    private val viewModel: PptTemplateCategoryViewModel by viewModels()
    private lateinit var templateAdapter: PptTemplateAdapter
    /** 标记是否已加载过数据 */
    private var hasLoaded = false
    /** 获取页面标题 */
    override fun getPageTitle(): String? = null

    override fun initObservers() {
        // Selection mode is read once here, and the adapter and click handler keep that value for
        // the life of this view.
        val activity = activity as? PptTemplateMoreActivity
        val isSelectionMode = activity?.outlineMode == true
        
        // 创建带切换逻辑的点击回调
        val clickHandler: (PptTemplate) -> Unit = { template ->
            if (isSelectionMode) {
                // 选择模式：单选并通知 Activity
                templateAdapter.setSelectedTemplate(template)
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

        // Binding to the view lifecycle stops LiveData updates once the view is destroyed, even
        // while the fragment itself lives on.
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // 设置分类
        viewModel.category = categoryArg

        // 获取 categoryId 与 categoryName，未设置时取 Activity 中的选择
        val catId = categoryId ?: activity?.getSelectedStyleValue()
        val catName = categoryName ?: activity?.getSelectedColorValue()

        // 设置到 ViewModel
        viewModel.categoryId = catId
        viewModel.categoryName = catName

        // 1. 设置 RecyclerView 布局管理器（2列网格）
        binding.rvTemplates.layoutManager = GridLayoutManager(requireContext(), 2)

        // 2. 先设置 Adapter 到 RecyclerView（确保 Adapter 已绑定）
        binding.rvTemplates.setAdapter(templateAdapter)

        // 3. 设置刷新控件
        binding.refreshLayout.B = false
        binding.refreshLayout.V = true
        binding.refreshLayout.C = false

        // 4. 监听数据变化
        viewModel.templateList.observe(viewLifecycleOwner) { list ->
            // 使用新列表实例来触发 DiffUtil
            templateAdapter.submitList(ArrayList(list))
        }

        // 5. 监听刷新完成事件
        viewModel.refreshFinished.observe(viewLifecycleOwner) {
            binding.refreshLayout.j()
        }

        // 6. 监听加载完成事件
        viewModel.loadTemplates.observe(viewLifecycleOwner) {
            // Example: 120 ms after y0 the delay is 180 and is passed as 180 shl 16. At 300 ms or
            // more it is 0, and a y0 in the future still caps at 300.
            val refreshLayout = binding.refreshLayout
            // 距上次打开不足 300ms 时补足剩余时长后再结束加载
            refreshLayout.i(
                Math.min(Math.max(0, 300 - (System.currentTimeMillis() - refreshLayout.y0).toInt()), 300) shl 16,
                false
            )
        }
        // 7. 监听无更多数据事件
        viewModel.noMoreData.observe(viewLifecycleOwner) { noMore ->
            binding.refreshLayout.r(noMore)
        }

        // 8. 监听加载结果为空（给用户提示）
        viewModel.emptyResult.observe(viewLifecycleOwner) { empty ->
            if (empty) {
                Toast.makeText(requireContext(), "该条件下暂无模板", Toast.LENGTH_SHORT).show()
            }
        }

        // 9. 先注册监听器，再触发加载
        // 只在第一次加载时触发数据加载
        if (!hasLoaded && ::templateAdapter.isInitialized) {
            // The flag is set before reload, so whichever of initObservers and loadData2 runs
            // first does the only load and the other skips it.
            hasLoaded = true
            viewModel.reload()
        }
    }



    override fun loadData2() {
        val activity = activity as? PptTemplateMoreActivity
        // 设置关键词到 Adapter
        val keyword = activity?.searchKeyword
        keyword?.let {
            if (it.isNotEmpty()) {
                templateAdapter.token = it
            }
        }

        // 懒加载触发
        // 确保数据只加载一次
        if (!hasLoaded && ::templateAdapter.isInitialized) {
            hasLoaded = true
            viewModel.reload()
        }
    }

    /**
     * 刷新模板数据
     * 列表为空时重新加载，否则刷新已有条目
     */
    fun refreshTemplates() {
        // 确保 adapter 已初始化
        if (!::templateAdapter.isInitialized) return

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
            // With no items, fetch again. With items, rebind every row so the current token takes
            // effect without a new request.
            viewModel.reload()
        } else {
            // 有数据时，刷新整个列表
            if (templateAdapter.itemCount > 0) {
                templateAdapter.notifyItemRangeChanged(0, templateAdapter.itemCount)
            }
        }
    }
    /**
     * 设置搜索关键词
     */
    fun setToken(token: String) {
        // templateAdapter is lateinit, so calling this before initObservers throws. Rows are
        // rebound only when the list has items.
        templateAdapter.let { adapter ->
            adapter.token = token

            if (adapter.itemCount > 0) {
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

    /**
     * 每次 Fragment 恢复时刷新数据
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume. refreshTemplates does nothing until initObservers has created
        // the adapter.
        refreshTemplates()
    }

}
