/*
 * A shape at x, y, sized w by h, defaulting to rect. Only fillColor can change after construction.
 */
package com.lordetix.melritro.data.entity

data class PptShape(
    val x: Float = 0f,
    val y: Float = 0f,
    val w: Float = 0f,
    val h: Float = 0f,
    val shapeType: String = "rect",
    var fillColor: String = "",
    val strokeColor: String = "",
    val strokeWidth: Float = 0f,
    val rotation: Float = 0f
)
