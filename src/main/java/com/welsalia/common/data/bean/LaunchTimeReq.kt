package com.welsalia.common.data.bean

/** One app launch: when it started, the total elapsed time and the per-step detail. */
data class LaunchTimeReq(
    val launchTimeStr: String? = null,
    val totalElapsedStr: String? = null,
    val detail: String? = null,
)
