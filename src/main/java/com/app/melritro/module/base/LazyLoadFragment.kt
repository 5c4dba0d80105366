/*
 * Defers a subclass's data load until its view exists and the fragment is resumed, by calling the
 * same guard from both onViewCreated and onResume. The base hooks are stubbed, so subclasses only
 * need to supply loadData2, which runs at most once per instance.
 */
package com.app.melritro.module.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding

abstract class LazyLoadFragment<VB : ViewDataBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    private var viewCreated = false
    private var dataLoaded = false

    override fun initViews() {}

    override fun initListeners() {}

    override fun initObservers() {}

    override fun loadData() {}

    override fun initParams() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        tryLoadData()
    }

    override fun onResume() {
        super.onResume()
        tryLoadData()
    }

    override fun onPause() {
        super.onPause()
    }

    // 视图创建完成且处于 resumed 状态时，只加载一次数据
    private fun tryLoadData() {
        if (viewCreated && !dataLoaded && isResumed) {
            // The flag is set before loadData2 runs, so later resumes skip loading even if
            // loadData2 throws.
            dataLoaded = true
            loadData2()
        }
    }

    protected abstract fun loadData2()
}
