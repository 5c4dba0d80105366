/*
 * Holds load-more status and the view from LoadMoreConfig for one adapter. It schedules a delayed
 * last-visible-position query through the attached RecyclerView's layout manager, returning early
 * when either is missing.
 */
package app.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import loadmore.LoadMoreView

class LoadMoreHelper(
    val adapter: BaseQuickAdapter<*, *>,
) {
    var loadMoreStatus = LoadMoreStatus.Complete

    val loadMoreView: LoadMoreView = LoadMoreConfig.defaultView

    val enabled = true

    fun postLoadMoreCheck() {
        if (!enabled) return
        val recyclerView = adapter.recyclerViewOrNull ?: return
        val layoutManager = recyclerView.layoutManager ?: return

        // Other layout managers schedule nothing. GridLayoutManager extends LinearLayoutManager,
        // so it takes the first branch.
        val checkTask = when (layoutManager) {
            is LinearLayoutManager -> Runnable {
                layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> Runnable {
                layoutManager.findLastVisibleItemPositions(null)
            }
            else -> return
        }

        recyclerView.postDelayed(checkTask, 50)
    }
}
