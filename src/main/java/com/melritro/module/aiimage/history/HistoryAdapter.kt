/*
 * Renders history entries as rows with a cover, a title and a metadata subtitle, and hands row
 * taps back to its owner through two callbacks. The list arrives through ListAdapter and is diffed
 * with ITEM_CALLBACK. manageMode and selectedCodes are plain fields that the owner sets, and the
 * owner must rebind rows itself after changing them.
 */
package com.melritro.module.aiimage.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordetix.melritro.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class HistoryAdapter(
    private val onClick: (AiImageHistoryItem) -> Unit,
    private val onToggleSelect: (AiImageHistoryItem) -> Unit
) : ListAdapter<AiImageHistoryItem, HistoryAdapter.HistoryItemViewHolder>(ITEM_CALLBACK) {

    var manageMode: Boolean = false
    /**
     * Compared against each item's sessionId to choose the checked or unchecked icon.
     */
    var selectedCodes: Set<String> = emptySet()

    inner class HistoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = view.findViewById(R.id.iv_cover)
        val titleText: TextView = view.findViewById(R.id.tv_title)
        val subtitleText: TextView = view.findViewById(R.id.tv_subtitle)
        val selectImage: ImageView = view.findViewById(R.id.iv_select)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_aiimage_history, parent, false)
        return HistoryItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        val item = getItem(position)
        // A null or blank description falls back to the sessionId, so a row always gets some
        // title.
        val title = if (item.description.isNullOrBlank()) item.sessionId else item.description
        holder.titleText.text = title

        val isVideoType = item.type == "video"

        // A createdAt of zero or less shows no date; otherwise only the day is formatted, in the
        // device's default time zone.
        val createdTime = if (item.createdAt > 0) {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(item.createdAt))
        } else null

        // Video and lip_sync rows list duration, size and date, while other types list style and
        // date. listOfNotNull drops missing parts, so an image item with an empty style and
        // createdAt 0 gets an empty subtitle, and one with only a date shows it without a
        // separator.
        val subtitleFields = if (isVideoType || item.type == "lip_sync") {
            listOfNotNull(item.durationText, item.sizeText, createdTime)
        } else {
            listOfNotNull(item.style.takeIf { !it.isNullOrEmpty() }, createdTime)
        }
        holder.subtitleText.text = subtitleFields.joinToString("  |  ")

        // 加载缩略图/预览图
        val imageUrl = item.thumbnailUrl ?: item.resultUrl
        // The cover uses thumbnailUrl when present and resultUrl otherwise, cropped to fill the
        // view.
        Glide.with(holder.itemView)
                .load(imageUrl)
                .placeholder(R.drawable.ic_history_cover_default)
                .centerCrop()
                .into(holder.coverImage)

        // 管理模式复选框
        holder.selectImage.visibility = if (manageMode) View.VISIBLE else View.GONE
        val resId = if (selectedCodes.contains(item.sessionId)) R.drawable.ic_aiimage_selected else R.drawable.ic_item_unselect
        holder.selectImage.setImageResource(resId)

        // manageMode is read at tap time, not at bind time, so a tap follows the current mode even
        // before the row is rebound.
        holder.itemView.setOnClickListener {
            if (manageMode) {
                onToggleSelect(item)
            } else {
                onClick(item)
            }
        }
    }

    companion object {
        /**
         * Rows are matched by sessionId, so an entry whose other fields change is updated in place
         * rather than removed and re-added; content equality uses the item's equals.
         */
        internal val ITEM_CALLBACK = object : DiffUtil.ItemCallback<AiImageHistoryItem>() {
            override fun areItemsTheSame(
                oldItem: AiImageHistoryItem,
                newItem: AiImageHistoryItem
            ): Boolean = oldItem.sessionId == newItem.sessionId
            override fun areContentsTheSame(
                oldItem: AiImageHistoryItem,
                newItem: AiImageHistoryItem
            ): Boolean = oldItem == newItem
        }
    }
}
