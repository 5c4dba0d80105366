/*
 * Adapter for a flat list of FlatItem rows that mixes group headers with selectable category
 * entries, choosing a layout per row by isHeader. Category rows are drawn so that each group looks
 * like one white rounded card: a row's corners depend on its place in the group, so neighbouring
 * rows join seamlessly. The selection is kept as title text in selectedTitle, and tapping a row
 * stores its title and reports it through onSelect.
 */
package com.lordetix.melritro.module.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.R

class CategoryAdapter(
    val onSelect: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<FlatItem>()

    /**
     * Selection is matched by text, so two categories sharing a title would both show as selected.
     */
    var selectedTitle: String? = null

    fun submitList(list: List<FlatItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Headers use view type 0 and categories use 1. onCreateViewHolder relies on the same
        // split.
        return if (items[position].isHeader) DEFAULT_VIEW_TYPE else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == DEFAULT_VIEW_TYPE) {
            HeaderViewHolder(
                inflater.inflate(
                    R.layout.item_assistant_category_header,
                    parent,
                    false
                )
            )
        } else {
            CategoryViewHolder(inflater.inflate(R.layout.item_assistant_category, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = items[position]
        when (holder) {
            is HeaderViewHolder -> {
                holder.titleView.text = h.text
            }

            is CategoryViewHolder -> {
                holder.titleView.text = h.text

                // 1. 判断选中状态 (蓝色字 + 白底)
                val isSelected = (h.text == selectedTitle)

                if (isSelected) {
                    // 选中状态：蓝色字，白底
                    holder.titleView.setTextColor(Color.parseColor("#0F73FF"))
                    // This background sits on the title view itself, on top of the container's
                    // rounded card set below.
                    holder.titleView.setBackgroundResource(R.drawable.bg_white_14)
                } else {
                    // 未选中状态：黑色字，透明底
                    holder.titleView.setTextColor(Color.parseColor("#333333"))
                    // Cleared explicitly so a recycled holder that was selected loses its
                    // highlight.
                    holder.titleView.background = null
                }

                // 2. 圆角处理 (全圆角 vs 上下圆角)
                // 根据项目里的判断，如果它是最后一项，给底部圆角

                // 8 个参数的圆角数组
                // 顺序: TL, TR, BR, BL (左上, 右上, 右下, 左下)
                val radii = when (h.posInGroup) {
                    // Each corner takes an x and a y radius. So ONLY rounds all four corners,
                    // FIRST the top two, LAST the bottom two, and MIDDLE none. On a screen with
                    // density 3, each nonzero entry is 30px.
                    ItemPosition.ONLY ->
                        floatArrayOf(
                            holder.cornerRadius,
                            holder.cornerRadius,
                            holder.cornerRadius,
                            holder.cornerRadius,
                            holder.cornerRadius,
                            holder.cornerRadius,
                            holder.cornerRadius,
                            holder.cornerRadius
                        )

                    ItemPosition.FIRST ->
                        floatArrayOf(
                            holder.cornerRadius, holder.cornerRadius,
                            holder.cornerRadius, holder.cornerRadius,
                            0f, 0f,
                            0f, 0f
                        )

                    ItemPosition.LAST ->
                        floatArrayOf(
                            0f, 0f,
                            0f, 0f,
                            holder.cornerRadius,
                            holder.cornerRadius,
                            holder.cornerRadius,
                            holder.cornerRadius
                        )

                    ItemPosition.MIDDLE ->
                        floatArrayOf(
                            0f, 0f,
                            0f, 0f,
                            0f, 0f,
                            0f, 0f
                        )
                }

                // 应用背景
                val shape = GradientDrawable().apply {
                    setColor(Color.WHITE) // 背景通常是白的
                    cornerRadii = radii
                }
                // A new drawable is built on every bind, so a recycled holder never keeps corners
                // from its previous position.
                holder.container.background = shape

                // 3. 点击事件
                holder.itemView.setOnClickListener {
                    // 更新选中状态
                    selectedTitle = h.text
                    // No notify call follows, so highlight colors on screen change only when rows
                    // are next bound or the list is resubmitted.
                    onSelect(h.text)
                }
            }
        }

    }

    companion object {
        private const val DEFAULT_VIEW_TYPE = 0
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_header)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The category layout's root must be a FrameLayout, or creating this holder throws
         * ClassCastException.
         */
        val container: FrameLayout = itemView as FrameLayout
        val titleView: TextView = itemView.findViewById(R.id.tv_category)

        // 定义圆角半径 (dp转px)
        val cornerRadius = itemView.resources.displayMetrics.density * 10f // 10dp 的圆角
    }

}
