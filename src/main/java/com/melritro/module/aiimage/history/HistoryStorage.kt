/*
 * Stores up to 30 history entries as one JSON list under a single key in private shared
 * preferences, and reads them back. loadItems returns an empty list when nothing is stored or the
 * JSON cannot be parsed. saveItem reads the same list in the same way, merges the new item with
 * any entry that has its request code, puts the result first and writes the whole list back with
 * apply.
 */
package com.melritro.module.aiimage.history

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.app.melritro.module.base.BaseActivity

object HistoryStorage {

    /** Entries saved by the result screens, read back by the history list for their local meta. */
    fun loadItems(context: Context): List<AiImageHistoryItem> {
        val json = context.getSharedPreferences("ai_image_history", Context.MODE_PRIVATE)
            .getString("history_list", null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<AiImageHistoryItem>>() {}.type
            // Gson can return null, for example for a stored JSON null, which is treated as an
            // empty list.
            Gson().fromJson<List<AiImageHistoryItem>>(json, type) ?: emptyList()
        } catch (_: Throwable) { emptyList() }
    }

    @JvmStatic
    fun saveItem(context: BaseActivity<*, *>, item: AiImageHistoryItem) {
        val prefs = context.getSharedPreferences("ai_image_history", Context.MODE_PRIVATE)
        val json = prefs.getString("history_list", null)
        val list = if (json != null) {
            try {
                val type = object : TypeToken<List<AiImageHistoryItem>>() {}.type
                Gson().fromJson<List<AiImageHistoryItem>>(json, type) ?: emptyList()
            } catch (_: Throwable) { emptyList() }
        } else emptyList()

        // Sorting newest first means that trimming from the end drops the oldest entries.
        val sorted = list.sortedByDescending { it.createdAt }
        val mutable = sorted.toMutableList()
        // An entry with the same request code is replaced; its values fill what the new item leaves null
        val existing = mutable.firstOrNull { it.requestCode == item.requestCode }
        mutable.removeAll { it.requestCode == item.requestCode }
        // A re-saved entry keeps its first creation time but still goes to the front. For example,
        // an entry created at 1000 and re-saved at 5000 keeps 1000 and is sorted back by that time
        // on the next save.
        val createdAt = existing?.createdAt ?: item.createdAt
        val resultUrl = item.resultUrl ?: existing?.resultUrl
        val thumbnailUrl = item.thumbnailUrl ?: existing?.thumbnailUrl
        val durationText = item.durationText ?: existing?.durationText
        val sizeText = item.sizeText ?: existing?.sizeText
        mutable.add(
            0,
            item.copy(
                resultUrl = resultUrl,
                thumbnailUrl = thumbnailUrl,
                durationText = durationText,
                sizeText = sizeText,
                createdAt = createdAt
            )
        )
        // Keep at most 30 entries
        while (mutable.size > 30) mutable.removeLast()

        // If the stored list could not be parsed, it is replaced here by a list holding only the
        // new item.
        context.getSharedPreferences("ai_image_history", Context.MODE_PRIVATE)
            .edit()
            .putString("history_list", Gson().toJson(mutable))
            .apply()
    }
}
