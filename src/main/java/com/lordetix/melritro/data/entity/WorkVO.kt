package com.lordetix.melritro.data.entity

/**
 * 作品视图对象
 */
data class WorkVO(
    val id: String = "",
    val title: String = "",
    val coverUrl: String = "",
    val duration: String = "",
    val size: String = "",
    val createTime: String = "",
    val content: String = ""
)
