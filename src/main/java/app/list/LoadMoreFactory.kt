/*
 * Gives implementers an extension that wraps any BaseQuickAdapter in a new LoadMoreHelper.
 */
package app.list

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreFactory {
    fun BaseQuickAdapter<*, *>.createLoadMoreHelper(
        ): LoadMoreHelper {
        return LoadMoreHelper(
            adapter = this
        )
    }
}
