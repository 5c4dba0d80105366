package com.lordetix.melritro.data.entity

/**
 * 使用状态响应
 */
data class UsageStatusResponse(
    val code: Int = 0,
    val msg: String = "",
    val data: UsageStatusVO? = null
)
