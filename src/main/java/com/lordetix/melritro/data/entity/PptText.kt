package com.lordetix.melritro.data.entity

/** A text box; x, y, w, h in slide points. */
data class PptText(
    val x: Float = 0f,
    val y: Float = 0f,
    val w: Float = 0f,
    val h: Float = 0f
) {
    var verticalAlign: String = "TOP"
    var textInsets: MutableList<Float> = mutableListOf()
    var rotation: Float = 0f
    var textRotation: Float = 0f
    var fillColor: String = ""
    var paragraphs: MutableList<PptParagraph> = mutableListOf()
}
