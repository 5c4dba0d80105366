package com.lordetix.melritro.data.entity

/** The deck opened in the editor. */
data class PptInfoVO(
    val id: String = "",
    val name: String = "",
    val coverUrl: String = "",
    val fileUrl: String = "",
    val totalPage: Int = 0
)
