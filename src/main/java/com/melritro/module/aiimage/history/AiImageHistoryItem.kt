/*
 * Describes one AI image history entry; every field has a default, with the type defaulting to
 * "image" and the creation time to now.
 */
package com.melritro.module.aiimage.history

data class AiImageHistoryItem(
    val sessionId: String = "",
    val requestCode: String = "",
    val description: String = "",
    val style: String = "",
    val type: String = "image",
    val resultUrl: String? = null,
    val thumbnailUrl: String? = null,
    val durationText: String? = null,
    val sizeText: String? = null,
    val createdAt: Long = System.currentTimeMillis()
)
