package app.ui.listeners

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Base of the data-binding list adapters. */
abstract class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>()

/** A row of the data-binding lists: the row's binding. */
class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

/** A row tap: the row's root view, the tapped view and the row's item. */
interface ItemClickCallback {
    fun onItemClick(root: View, view: View, item: Any?)
}

/** The load-more hook of a list: the screen whose view model loads the next page. */
class LoadMoreListener(val owner: Any)
