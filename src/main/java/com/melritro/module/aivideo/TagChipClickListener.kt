/*
 * Handles taps on prompt chips. The chip at position 0 replaces the description with a random
 * preset prompt, skipping the first preset, and remembers it in the activity's fileName. Any other
 * chip appends its own text and clears fileName.
 */
package com.melritro.module.aivideo

import android.view.View
import kotlin.random.Random

class TagChipClickListener(
    private val position: Int,
    private val activity: AiVideoActivity,
    private val chip: AiVideoViewModel.PromptChip
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (position == 0) {
            // 从预设词条中随机选一条（跳过第一个）
            val newText = activity.currentPrompts()
                .drop(1)
                .map { it.text }
                .randomFirstOrNullCompat()
            // Null only when there are no presets beyond the first, in which case the tap does
            // nothing.
            if (newText != null) {
                val current = activity.binding.etDescription.text?.toString().orEmpty()
                val lastPrompt = activity.fileName
                if (!lastPrompt.isNullOrEmpty()) {
                    current.trim() == lastPrompt
                }
                activity.fileName = newText
                activity.binding.etDescription.setText(newText)
                // Moves the cursor to the end of the new text.
                activity.binding.etDescription.setSelection(newText.length)
            }
        } else {
            // 其他标签：有内容则追加，并清空文件名
            val tag = chip.text
            activity.fileName = null
            val current = activity.binding.etDescription.text?.toString().orEmpty().trim()
            // "cat" with tag "dog" gives "cat dog"; blank input gives just "dog".
            val newText = if (current.isBlank()) tag else "$current $tag"
            activity.binding.etDescription.setText(newText)
            activity.binding.etDescription.setSelection(newText.length)
        }
    }

    /**
     * Picks one element uniformly at random, or returns null for an empty list.
     */
    private fun List<String>.randomFirstOrNullCompat(): String? {
        if (isEmpty()) return null
        return this[Random.nextInt(size)]
    }
}
