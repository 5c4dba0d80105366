/*
 * Shows a list of strings in a RecyclerView that appears endless: the reported count repeats the
 * items a thousand times, and each position maps back to a real item by modulo. Clicking a row
 * hands its text to the onItemClick callback through a ClickActionListener.
 */
package com.melritro.module.aichat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.R

class LoopingTextAdapter(onItemClick: (String) -> Unit) :
    RecyclerView.Adapter<LoopingTextAdapter.TextItemViewHolder>() {

    val onItemClick: (String) -> Unit = onItemClick

    val items = ArrayList<String>()

    class TextItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggestion_text, parent, false) as TextView
        return TextItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        // Modulo wraps the virtual position; with 3 items, position 7 shows items[1].
        val actualText = items[position % items.size]
        holder.textView.text = actualText
        holder.textView.setOnClickListener(ClickActionListener(kind = 0, host = this, data = actualText))
    }

    // Reports a large count so the list appears to loop endlessly.
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size * 1000
}
