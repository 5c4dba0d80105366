/*
 * Repeatedly asks the repository for a generation task's status and reflects it in the view
 * model's LiveData until the task succeeds, fails, or the poll limit is used up. Intermediate
 * states only update the status text, and terminal states end the function.
 */
package com.melritro.module.aivideo

import kotlinx.coroutines.delay

/**
 * 轮询即梦视频生成任务状态
 *
 * 每3秒查询一次，最多查询60次（约3分钟）
 * 任务完成（SUCCESS/FAILED）或超时后停止轮询
 */
suspend fun VideoGenerateViewModel.pollTaskStatus(requestCode: String) {
    var pollCount = 0
    val maxPolls = 60

    while (pollCount < maxPolls) {
        try {
            val response = repository.queryImageGenStatus(requestCode)
            val status = response?.status

            // A null response gives a null status, which falls into the else branch, so polling
            // continues as if generation were still in progress.
            when (status) {
                "SUCCESS" -> {
                    loading.value = false
                    taskResult.value = response
                    return
                }
                "FAILED" -> {
                    markFailed("服务紧张 请稍等重试")
                    return
                }
                "PENDING" -> {
                    statusMessage.value = "排队中..."
                }
                else -> {
                    statusMessage.value = "正在生成中..."
                }
            }

            pollCount++
        } catch (e: Exception) {
            // A thrown query still uses up an attempt, so repeated errors cannot keep the loop
            // running forever.
            pollCount++
            // 最后一次查询出错时直接判定失败
            if (pollCount >= maxPolls) {
                markFailed(null)
                return
            }
        }

        delay(3000)
    }

    // This is reached only after 60 non-terminal replies and shows the default failure text.
    markFailed(null)
}
