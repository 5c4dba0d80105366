package com.welsalia.base.arch.list

import com.welsalia.base.arch.LoadType
import com.welsalia.common.module.base2.ScreenViewModel

/** View model of a paged list: the [items] so far, the page and offset of the next request; [load] fetches a page. */
abstract class ListViewModel<T> : ScreenViewModel() {
    var requestPage = 1
    var nextPage = 1
    var requestOffset = 0
    val items = mutableListOf<T>()

    abstract fun load(type: LoadType)
}
