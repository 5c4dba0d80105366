/*
 * Searches templates as the user types, shown in a two-column grid; tapping one opens
 * WritingActivity. Every text change and the keyboard's Search key call SearchViewModel.search.
 * The observers set up in onPostInit show the results, the empty label and the progress bar. These
 * observers use the adapter, so initViews must assign it before onPostInit runs.
 */
package com.lordetix.melritro.module.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lordetix.melritro.databinding.ActivitySearchBinding
import com.app.melritro.module.base.BaseActivity
import com.lordetix.melritro.module.template.TemplateAdapter
import com.melritro.module.writing.WritingActivity

/**
 * 搜索模板页面。
 */
class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>() {

    override fun getPageTitle(): String? = "搜索模板"

    /**
     * Assigned only in initViews; if the templates observer fires before that, accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TemplateAdapter

    override fun initViews() {
        adShown = false

        adapter = TemplateAdapter { tpl ->
            WritingActivity.start(this, tpl, useSecondTabQuota = true)
        }
        binding.rvTemplates.layoutManager = GridLayoutManager(this, 2)
        binding.rvTemplates.adapter = adapter

        // 获取焦点后延迟弹出软键盘
        binding.etSearch.requestFocus()
        // Runs 200 ms later on the field's handler, after requestFocus has taken effect, because
        // showSoftInput can be ignored for a view without focus.
        binding.etSearch.postDelayed({
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(binding.etSearch, 0)
        }, 200L)
    }

    override fun initData() {
        viewModel.onInit()
    }

    override fun initListeners() {
        binding.tvCancel.setOnClickListener { finish() }

        // 输入即搜
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so clearing the field still starts a
                // search with "".
                viewModel.search(s?.toString().orEmpty())
            }
        })

        // 软键盘"搜索"键
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Repeats the search for the current text and hides the keyboard; returning true
                // consumes the action, and any other action returns false for default handling.
                viewModel.search(binding.etSearch.text.toString())
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                true
            } else false
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun onPostInit() {
        viewModel.templates.observe(this) { list ->
            adapter.submitList(list)
            // The ViewModel clears loading before it publishes a list, so an empty result shows
            // the label. The initial empty list, with loading false, also shows it before any
            // input.
            binding.tvEmpty.visibility =
                if (list.isEmpty() && viewModel.loading.value == false) View.VISIBLE else View.GONE
        }
        viewModel.loading.observe(this) { v ->
            binding.progressBar.visibility = if (v) View.VISIBLE else View.GONE
        }
    }
}
