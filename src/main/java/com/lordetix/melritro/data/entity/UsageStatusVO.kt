package com.lordetix.melritro.data.entity

/**
 * 使用状态视图对象
 */
data class UsageStatusVO(
    val isMember: Boolean = false,
    val totalLimit: Int = 0,
    val usedCount: Int = 0,
    val remainingCount: Int = 0,
    val hasRemaining: Boolean = false
)
