/*
 * A chapter of the displayed outline: a title and its content lines, both empty by default.
 */
package com.lordetix.melritro.data.entity

data class OutlineChapter(
    val title: String = "",
    val lines: List<OutlineContentLine> = emptyList()
)
