/*
 * Shows a list of untyped point-flow records as rows with a title, a formatted time and an amount.
 * Each bind pulls its three values through readProperty, which tries a public getter and then a
 * declared field, so any record type with matching members can be shown. Callers replace the whole
 * list by assigning items.
 */
package com.app.melritro.module.mine.records

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 积分流水列表适配器
 * 通过反射读取流水实体的字段。
 */
class FlowRecordAdapter : RecyclerView.Adapter<FlowRecordAdapter.FlowViewHolder>() {

    /**
     * Assigning a list here does not call any notify method, so the list redraws only when
     * something else signals the change.
     */
    var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flow_record, parent, false)
        return FlowViewHolder(view)
    }

    override fun onBindViewHolder(holder: FlowViewHolder, position: Int) {
        val item = items[position]

        val flowMsg = readProperty(item, "getName", "name")?.toString() ?: ""
        holder.titleView.text = flowMsg

        val rawCreateTime = readProperty(item, "getCreateTime", "createTime")?.toString()?.trim() ?: ""
        val timeText = if (rawCreateTime.isEmpty()) {
            ""
        } else {
            // Non-numeric text is shown unchanged. Numbers are formatted: 1700000000 (10 digits)
            // becomes 1700000000000 ms, a 13-digit value is used as is, and zero or negatives also
            // skip the multiplication.
            val epochValue = rawCreateTime.toLongOrNull()
            if (epochValue != null) {
                // 10 位及以下视为秒级时间戳，转换为毫秒
                val timestampMillis = when (epochValue) {
                    in 1L..9_999_999_999L -> epochValue * 1000L
                    else -> epochValue
                }
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(timestampMillis))
            } else {
                rawCreateTime
            }
        }
        holder.timeView.text = timeText

        // A missing or unreadable point value shows as "0".
        holder.amountView.text = readProperty(item, "getPoint", "point")?.toString() ?: "0"
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /**
         * 读取任意对象属性，优先调用 getter，失败时回退到字段反射，均失败时返回 null。
         */
        @JvmStatic
        fun readProperty(target: Any, getterName: String, fieldName: String): Any? {
            val clazz = target.javaClass
            return runCatching {
                // getMethod finds only public methods, inherited ones included, while
                // getDeclaredField sees only fields declared on the runtime class itself;
                // isAccessible lets private fields be read, and an exception in either step ends
                // in null.
                clazz.getMethod(getterName).invoke(target)
            }.recoverCatching {
                val field = clazz.getDeclaredField(fieldName).apply { isAccessible = true }
                field.get(target)
            }.getOrNull()
        }
    }

    /**
     * 积分流水 ViewHolder
     */
    class FlowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_title)
        val timeView: TextView = view.findViewById(R.id.tv_time)
        val amountView: TextView = view.findViewById(R.id.tv_amount)
    }
}
