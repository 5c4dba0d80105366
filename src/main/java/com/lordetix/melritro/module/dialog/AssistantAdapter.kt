/*
 * RecyclerView adapter that shows AssistantVO rows with avatar, name, heat text and a favorite
 * star. Row taps and star taps go back through two separate callbacks. submitList replaces the
 * whole list and redraws every row. The star reflects isFavorite only when a row is bound, so a
 * changed favorite appears after a resubmit or rebind.
 */
package com.lordetix.melritro.module.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordetix.melritro.R
import com.lordetix.melritro.data.entity.AssistantVO

class AssistantAdapter(
    private val onClick: (AssistantVO) -> Unit,
    private val onStarClick: (AssistantVO) -> Unit
) : RecyclerView.Adapter<AssistantAdapter.AssistantViewHolder>() {
    val items = mutableListOf<AssistantVO>()

    fun submitList(list: List<AssistantVO>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssistantViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_assistant, parent, false)
        return AssistantViewHolder(view)
    }

    override fun onBindViewHolder(holder: AssistantViewHolder, position: Int) {
        val item = items[position]
        // Glide ties the load to the ImageView, so a recycled row's older avatar request is
        // replaced. The placeholder shows until loading finishes.
        Glide.with(holder.itemView.context)
            .load(item.avatar)
            .placeholder(R.drawable.def_login_img)
            .into(holder.iconView)

        holder.nameView.text = item.name

        // A null heat gives empty text, so a recycled row cannot keep the previous item's value.
        holder.usageView.text = item.heat ?: ""

        val isFavorite = item.isFavorite
        holder.starView.setImageResource(
            if (isFavorite) R.drawable.icon_assistant_star_active
            else R.drawable.icon_assistant_star
        )

        // Both listeners are reset on every bind and capture this item, so a recycled holder
        // always reports its current row.
        holder.starView.setOnClickListener { onStarClick(item) }
        holder.itemView.setOnClickListener { onClick(item) }
    }


    override fun getItemCount(): Int = items.size

    inner class AssistantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val usageView: TextView = itemView.findViewById(R.id.tv_usage)
        val starView: ImageView = itemView.findViewById(R.id.iv_star)
    }

}
