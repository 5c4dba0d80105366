/*
 * An abstract RecyclerView adapter that diffs lists with AsyncListDiffer and binds each item into
 * a data-binding row. Subclasses supply the layout, and each bind sets the item variable, flushes
 * the binding and installs the click and long-click handlers.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

/**
 * A data-binding list: each row inflates [layoutId] and gets its item in the variable
 * [bindingVariableId]. A tap on a row calls [listener] (view, item, position), then
 * [itemClickListener].
 */
abstract class AdapterListeners<T>(
    private val bindingVariableId: Int,
    private val listener: ((View, T, Int) -> Unit)?,
    itemCallback: DiffUtil.ItemCallback<in T>,
) : ItemAdapter() {

    abstract val layoutId: Int

    var itemClickListener: ItemClickCallback? = null
    var itemLongClickListener: Any? = null
    var loadMoreListener: LoadMoreListener? = null

    /**
     * The callback accepts any supertype of T, so it can compare T items. The cast only restates
     * that for AsyncListDiffer's exact type parameter.
     */
    @Suppress("UNCHECKED_CAST")
    private val differ = AsyncListDiffer(this, itemCallback as DiffUtil.ItemCallback<T>)

    fun submitList(list: List<T>?) = differ.submitList(list)

    /**
     * Counts the differ's current list, which changes only once a submitted diff has been applied.
     */
    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.setVariable(bindingVariableId, item)
        // Applies the item now, before the row is measured and drawn.
        holder.binding.executePendingBindings()
        val click = HolderClickListener(this, holder, item)
        holder.binding.root.setOnClickListener { v ->
            listener?.invoke(v, item, holder.bindingAdapterPosition)
            click.onClick(v)
        }
        holder.binding.root.setOnLongClickListener(RootLongClickListener(this, holder, item))
    }
}
