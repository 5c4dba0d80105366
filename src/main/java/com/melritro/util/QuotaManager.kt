/*
 * Gates a one-use feature on a per-user quota: consumeQuota reads the current usage status,
 * refuses when nothing remains, and otherwise records one use and reports the new remainder in a
 * toast text. fetchQuotaStatus is the read-only counterpart and returns null instead of a message.
 * Both resolve the same user id and talk to CreationRepository.instance. Neither function shares
 * state with the other between calls.
 */
package com.melritro.util

import android.content.Context
import com.welsalia.common.DeviceInfo
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.repository.CreationRepository

/**
 * 次数限制统一管理工具
 * 
 * 适用场景：
 * - 会员限制：有次数限制的会员，使用一次消耗一次，用完后会员功能不能使用
 * - 体验限制：普通用户免费体验一定次数，用完后限制使用
 * 
 * 使用方式：
 * - 在使用功能前调用 consumeQuota() 方法
 * - 根据返回的 ConsumeResult 判断是否可以继续使用，并显示对应的 Toast
 */
object QuotaManager {
    /**
     * 配额消费结果
     */
    data class ConsumeResult(
        val canGenerate: Boolean,      // 是否可以继续生成
        val toastMessage: String       // 需要显示的 Toast 消息
    )

    /**
     * Read-only snapshot returned by fetchQuotaStatus; totalCount carries the repository's
     * totalLimit and remainingCount is never negative.
     */
    data class QuotaStatus(
        val isMember: Boolean,
        val totalCount: Int,
        val usedCount: Int,
        val remainingCount: Int,
        val hasRemaining: Boolean
    )

    /**
     * 使用次数配额（消费一次）
     * 
     * @param context Context
     * @return ConsumeResult 包含是否可以生成和Toast消息
     */
    suspend fun consumeQuota(context: Context): ConsumeResult {
        /**
         * A missing user, or an id of zero or below, falls back to CommonConstants.USER_ID_STR, so
         * anonymous callers share that one quota key.
         */
        val userId = DeviceInfo.getUser(context)?.id
            ?.takeIf { it > 0L }
            ?.toString()
            ?: CommonConstants.USER_ID_STR
        /**
         * Any exception from the repository is swallowed here and turned into a refusal, so a
         * failed lookup never lets generation proceed.
         */
        val statusBefore = runCatching { CreationRepository.instance.getUsageStatus(userId) }.getOrNull()
            ?: return ConsumeResult(false, "获取使用状态失败，请稍后重试")

        /**
         * Clamps a negative remainder to 0, so the check below and the toast never show a count
         * below zero.
         */
        val remainingBefore = statusBefore.remainingCount.coerceAtLeast(0)
        // 状态摘要（仅构建，不输出）
        """
            quota status:
            userId=$userId
            isMember=${statusBefore.isMember}
            totalCount=${statusBefore.totalLimit}
            perUseCount=1
            usedCount=${statusBefore.usedCount}
            remainingCount=$remainingBefore
            hasRemaining=${statusBefore.hasRemaining}
            """.trimIndent()

        /**
         * Either signal alone blocks: hasRemaining=false with remainingCount=3 is refused, and so
         * is hasRemaining=true with remainingCount=-1, which is clamped to 0.
         */
        if (!statusBefore.hasRemaining || remainingBefore <= 0) {
            val tip = if (statusBefore.isMember) {
                "会员总次数${statusBefore.totalLimit}次，本次消耗1次，次数不足"
            } else {
                "体验总次数${statusBefore.totalLimit}次，本次消耗1次，体验次数已用完"
            }
            return ConsumeResult(false, tip)
        }

        /**
         * Usage is recorded only after the pre-check passes, and the recording call returns the
         * updated status that drives the success toast.
         */
        val statusAfter = runCatching {
            CreationRepository.instance.recordUsage(userId, null, null, "LLM_CHAT")
        }.getOrNull()
            ?: return ConsumeResult(false, "记录使用失败，请稍后重试")

        val remainingAfter = statusAfter.remainingCount.coerceAtLeast(0)
        // 状态摘要（仅构建，不输出）
        """
            quota consumed:
            userId=$userId
            isMember=${statusAfter.isMember}
            totalCount=${statusAfter.totalLimit}
            usedCount=${statusAfter.usedCount}
            remainingCount=$remainingAfter
            hasRemaining=${statusAfter.hasRemaining}
            """.trimIndent()
        /**
         * For example, a member with totalLimit 10 and 7 left gets the member prefix followed by
         * total 10, consumed 1, remaining 7.
         */
        val tip = (if (statusAfter.isMember) "会员次数" else "体验次数") +
            "总次数${statusAfter.totalLimit}次，本次消耗1次，剩余${remainingAfter}次"
        return ConsumeResult(true, tip)
    }

    suspend fun fetchQuotaStatus(context: Context): QuotaStatus? {
        val userId = DeviceInfo.getUser(context)?.id
            ?.takeIf { it > 0L }
            ?.toString()
            ?: CommonConstants.USER_ID_STR
        val status = runCatching { CreationRepository.instance.getUsageStatus(userId) }.getOrNull() ?: return null
        return QuotaStatus(
            isMember = status.isMember,
            totalCount = status.totalLimit,
            usedCount = status.usedCount,
            remainingCount = status.remainingCount.coerceAtLeast(0),
            hasRemaining = status.hasRemaining
        )
    }
}
