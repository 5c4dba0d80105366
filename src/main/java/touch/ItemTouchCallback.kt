package touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.list.DragTouchHelper
import java.util.Collections

/** Drag to reorder the rows of [helper]'s adapter; no swipe. */
class ItemTouchCallback(private val helper: DragTouchHelper) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = helper.getDataPosition(source)
        val to = helper.getDataPosition(target)
        if (!helper.isValidPosition(from) || !helper.isValidPosition(to)) return false
        Collections.swap(helper.adapter.data, from, to)
        helper.adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
