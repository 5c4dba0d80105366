package com.welsalia.common.data.bean

/** One ad event: ad type, result and message, and when it happened. */
data class AdEventLog(
    val type: String? = null,
    val result: String? = null,
    val message: String? = null,
    val time: Long = 0,
) : java.io.Serializable
