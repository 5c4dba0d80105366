/*
 * A run of text sharing one font, size, style, color and spacing, with the size defaulting to 14.
 */
package com.lordetix.melritro.data.entity

data class PptRun(
    val text: String = "",
    val fontFamily: String = "",
    val fontSize: Float = 14f,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val color: String = "",
    val characterSpacing: Float = 0f
)
