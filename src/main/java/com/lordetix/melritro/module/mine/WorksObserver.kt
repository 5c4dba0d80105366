/*
 * Pushes each emitted work list into the fragment's adapter and switches between the list and the
 * empty-state views.
 */
package com.lordetix.melritro.module.mine

import com.lordetix.melritro.data.entity.WorkVO

//【作品列表变化】
class WorksObserver(private val fragment: com.lordetix.melritro.module.mine.MineFragment) : (List<WorkVO>?) -> Unit {

    override fun invoke(works: List<WorkVO>?) {
        val adapter = fragment.workAdapter
        // A null list is stored as an empty list.
        adapter.works = works ?: emptyList()
        // This rebinds the whole list. No per-item changes are computed.
        adapter.notifyDataSetChanged()
        // Null and empty both count as empty. For example, 0 works hides rvWorks and shows
        // layoutEmpty and btnGoCreate, and 3 works does the reverse.
        val show = !works.isNullOrEmpty()
        fragment.e().rvWorks.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
        fragment.e().layoutEmpty.visibility = if (show) android.view.View.GONE else android.view.View.VISIBLE
        fragment.e().btnGoCreate.visibility = if (show) android.view.View.GONE else android.view.View.VISIBLE
    }
}
