package com.melritro.module.aiimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.R

/**
 * Model picker shared by the AI image and AI video screens; the current model name comes in
 * under "selected_name", a tap reports (index, model) through onItemSelected and closes.
 */
class ImageStyleDialog : DialogFragment() {

    data class ModelItem(val name: String, val description: String, val icon: Int)

    val models = listOf(ModelItem("即梦5.0", "逼真度极高，具备丰富的细节层次", R.drawable.ic_model_jimeng))

    var selectedIndex = 0
    var onItemSelected: ((Int, ModelItem) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = arguments?.getString("selected_name")
        selectedIndex = models.indexOfFirst { it.name == name }.coerceAtLeast(0)
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = StyleAdapter()
        }
    }

    inner class StyleAdapter : RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {

        inner class StyleViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
            val icon = ImageView(row.context).also { row.addView(it) }
            val name = TextView(row.context).also { row.addView(it) }
            val desc = TextView(row.context).also { row.addView(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            StyleViewHolder(LinearLayout(parent.context))

        override fun getItemCount() = models.size

        override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
            val item = models[position]
            holder.icon.setImageResource(item.icon)
            holder.name.text = item.name
            holder.desc.text = item.description
            holder.row.isSelected = position == selectedIndex
            holder.row.setOnClickListener(StyleItemClickListener(this@ImageStyleDialog, holder, this, item))
        }
    }
}
