package com.lordetix.melritro.data.entity

import com.welsalia.common.util.c

/**
 * When auditMode is omitted, c.c() is called anew for each instance.
 */
data class TextToVideoRequest(
    val appId: String,
    val userId: Long,
    val description: String,
    val aspectRatio: String,
    val duration: Int,
    val auditMode: Boolean = c.c()
)
