package com.welsalia.base.arch.list

import androidx.databinding.ViewDataBinding
import com.welsalia.common.module.base2.AhzyActivity2

/** A screen showing a paged list of T; its view model loads the pages. */
abstract class BaseListActivity<VB : ViewDataBinding, VM : ListViewModel<T>, T> : AhzyActivity2<VB, VM>() {
    fun requireViewModel(): VM = viewModel
    abstract fun getListAdapter(): app.ui.listeners.AdapterListeners<T>
}
