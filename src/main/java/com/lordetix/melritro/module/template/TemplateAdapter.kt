/*
 * Shows templates in a RecyclerView, each row with an icon loaded by Glide, a name and a
 * description. submitList replaces the whole list, and every bound row gets a
 * TemplateClickListener that hands its template to onItemClick when tapped.
 */
package com.lordetix.melritro.module.template

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordetix.melritro.R
import com.lordetix.melritro.data.entity.TemplateVO

class TemplateAdapter(var onItemClick: ((TemplateVO) -> Unit)?) :
    RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {

    private val items = mutableListOf<TemplateVO>()

    fun submitList(list: List<TemplateVO>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound, since the list is swapped wholesale with no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_template, parent, false)
        // The item_template root must be a ViewGroup, or this cast throws.
        return TemplateViewHolder(view as ViewGroup)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val vo = items[position]
        Glide.with(holder.root.context)
            .load(vo.icon)
            .into(holder.icon)
        holder.title.text = vo.name
        holder.description.text = vo.description
        // A fresh listener on each bind ties the click to the template now shown, since holders
        // are reused.
        holder.root.setOnClickListener(TemplateClickListener(this, vo))
    }

    inner class TemplateViewHolder(val root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val icon: ImageView = root.findViewById(R.id.iv_icon)
        val title: TextView = root.findViewById(R.id.tv_name)
        val description: TextView = root.findViewById(R.id.tv_desc)
    }
}
