package com.welsalia.common.data.bean

/** One change of the points balance: what it was for, the change (negative = spent) and when. */
data class PointFlow(
    val id: Long = 0,
    val name: String? = null,
    val point: Int = 0,
    val createTime: String? = null,
)
