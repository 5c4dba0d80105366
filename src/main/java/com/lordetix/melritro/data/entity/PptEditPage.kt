/*
 * Serializable value pairing a page index and image URL with an element list that defaults to
 * empty.
 */
package com.lordetix.melritro.data.entity

import java.io.Serializable

data class PptEditPage(
    val pageIndex: Int,
    val imageUrl: String, // 图片URL
    val elements: List<PptEditElement> = emptyList() // 元素列表
) : Serializable
