package com.lordetix.melritro.data.entity

/** A line from (x, y) spanning w by h. */
data class PptConnector(
    val x: Float = 0f,
    val y: Float = 0f,
    val w: Float = 0f,
    val h: Float = 0f,
    val color: String = "#000000",
    val lineWidth: Float = 1f,
    val rotation: Float = 0f
)
