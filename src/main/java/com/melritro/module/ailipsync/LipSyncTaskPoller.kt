/*
 * Polls the lip-sync task status every three seconds for up to 60 attempts, about three minutes,
 * publishing progress text and then either the finished task or a busy error.
 */
package com.melritro.module.ailipsync

import kotlinx.coroutines.delay

internal suspend fun LipSyncViewModel2.pollLipSyncTask(requestCode: String) {
    repeat(60) { index ->
        try {
            val task = repository.queryLipSyncStatus(requestCode)
            // A null task gives an empty status and falls to the generic in-progress text.
            when (task?.status.orEmpty()) {
                "SUCCESS" -> {
                    loadingLive.value = false
                    taskResponseLive.value = task
                    return
                }
                "FAILED" -> {
                    showBusyError()
                    return
                }
                "PENDING" -> statusTextLive.value = "排队中..."
                else -> statusTextLive.value = "正在生成中..."
            }
        } catch (_: Exception) {
            // Failed queries retry silently; only an exception on the last attempt reports the
            // error.
            if (index == 59) {
                showBusyError()
                return
            }
        }
        delay(3_000)
    }
    // Reached after 60 non-terminal results, for example a task that stays PENDING throughout.
    showBusyError()
}
