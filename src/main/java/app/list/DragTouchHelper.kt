/*
 * Converts view holder positions to data-list indices, skipping header rows, and bounds-checks
 * them for the ItemTouchCallback built from this helper.
 */
package app.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import touch.ItemTouchCallback

class DragTouchHelper(
    val adapter: BaseQuickAdapter<*, *>,
) {

    var itemTouchHelper: ItemTouchHelper = ItemTouchHelper(
        ItemTouchCallback(this)
    )

    /**
     * With one header, adapter position 3 gives index 2, and the header itself gives -1.
     */
    fun getDataPosition(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.adapterPosition - adapter.headerLayoutCount
    }

    fun isValidPosition(dataPosition: Int): Boolean {
        return dataPosition in 0 until adapter.data.size
    }
}
