/*
 * Scrolls the hot-tags list right one tick every 30 ms after a one-second delay, skipping ticks
 * while pendingRefresh is set, until cancelled.
 */
package com.melritro.module.aippt

import com.melritro.app.MyApplication
import com.lordetix.melritro.databinding.ActivityAiPptBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 热词区域自动滚动协程
 */
suspend fun CoroutineScope.autoScroll(activity: AiPptActivity) {
    delay(1000)
    while (this.isActive) {
        if (!activity.pendingRefresh) {
            val tagsBinding = activity.binding
            // Converts 1 dp to whole pixels: at density 2.75 this is 3.25, truncated to 3 px.
            tagsBinding.rvHotTags.scrollBy((1 * MyApplication.instance.resources.displayMetrics.density + 0.5f).toInt(), 0)
        }
        delay(30)
    }
}
