package com.lordetix.melritro.data.entity

import android.graphics.RectF

/** An element on the editor canvas; bounds are fractions of the canvas size. */
data class PptEditElement(
    val id: String = "",
    val type: String = "text",
    val bounds: RectF = RectF(),
    val content: String = ""
)
