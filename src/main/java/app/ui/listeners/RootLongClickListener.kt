package app.ui.listeners

import android.view.View

class RootLongClickListener(
    val owner: ItemAdapter,
    val holder: ItemViewHolder,
    val item: Any?
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val listener = (owner as AdapterListeners<*>).itemLongClickListener
        if (listener != null) {
            // only the root view and the position are read; no callback is invoked
            holder.binding.root
            holder.adapterPosition
        }
        // Always returns false, leaving the long click unconsumed.
        return false
    }
}
