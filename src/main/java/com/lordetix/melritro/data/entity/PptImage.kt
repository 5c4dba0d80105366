/*
 * An image box at x, y, sized w by h, whose url can be replaced later.
 */
package com.lordetix.melritro.data.entity

data class PptImage(
    val x: Float = 0f,
    val y: Float = 0f,
    val w: Float = 0f,
    val h: Float = 0f,
    var url: String = "",
    val rotation: Float = 0f
)
