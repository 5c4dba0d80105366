/*
 * A paragraph's alignment, margin, spacing and indent, followed by its text runs in order.
 */
package com.lordetix.melritro.data.entity

data class PptParagraph(
    val textAlign: String = "LEFT",
    val leftMargin: Float = 0f,
    val lineSpacing: Float = 1f,
    val spaceBefore: Float = 0f,
    val indent: Float = 0f,
    val runs: MutableList<PptRun> = mutableListOf()
)
