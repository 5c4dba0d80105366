/*
 * Feeds chat history entries into a RecyclerView through ListAdapter, so updates are diffed by
 * entry id and content instead of being redrawn all at once. Each row shows only the title. Row
 * taps and the more button get listeners built from the adapter and the bound entry, and the
 * adapter keeps both callbacks as public properties.
 */
package com.melritro.module.aichat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.R

class ChatHistoryAdapter(
  val onMoreClick: (View, ChatHistory) -> Unit,
  val onChatSelect: (ChatHistory) -> Unit,
) : ListAdapter<ChatHistory, RecyclerView.ViewHolder>(
    ChatHistoryAdapter.diffCallback
) {
  /**
   * There is only one view type, so every holder is a HistoryViewHolder. The layout is inflated
   * without attaching because RecyclerView adds it itself.
   */
  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent,
        false)
    return HistoryViewHolder(view = view)
  }

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    (holder as HistoryViewHolder).titleView.setText(item.title)
    // Listeners are rebuilt on every bind, so a recycled row refers to the entry now at this
    // position and not to the one it showed before.
    holder.itemView.setOnClickListener(ItemClickListener(this@ChatHistoryAdapter,
        item))
    holder.moreButton.setOnClickListener(BoundItemClickListener(this@ChatHistoryAdapter,
        holder, item))
  }

  /**
   * Submitting a fresh copy means that passing the same list instance again after mutating it is
   * still diffed instead of skipped as unchanged. Null clears the list.
   */
  public override fun submitList(list: List<ChatHistory>?) {
    super.submitList(list?.toList())
  }

  public companion object {
    /**
     * Entries with equal ids are the same row. Contents compare all four fields, so a new
     * lastMessage or timestamp rebinds the row even though only the title is shown.
     */
    private val diffCallback: DiffUtil.ItemCallback<ChatHistory> =
        object:DiffUtil.ItemCallback<ChatHistory>() {
      public override fun areItemsTheSame(oldItem: ChatHistory, newItem: ChatHistory) =
          oldItem.id == newItem.id

      public override fun areContentsTheSame(oldItem: ChatHistory, newItem: ChatHistory) =
          oldItem == newItem
    }
  }

  /**
   * The title and more-button views are looked up once per holder, so binding does no view
   * searches.
   */
  inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    public val titleView: TextView = itemView.findViewById(R.id.tv_title)

    public val moreButton: ImageView = itemView.findViewById(R.id.iv_more)
  }
}
