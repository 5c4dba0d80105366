package app.ui.listeners

import android.view.View

class ItemLongClickListener(
    val owner: ItemAdapter,
    val holder: ItemViewHolder,
    val item: Any?
) : View.OnLongClickListener {
    /**
     * Always returns false, so the long click is never consumed and normal handling continues.
     */
    override fun onLongClick(view: View?): Boolean {
        val listener = (owner as AdapterListeners<*>).itemLongClickListener
        if (listener != null) {
            // only the position is read; no callback is invoked
            holder.adapterPosition
        }
        return false
    }
}
