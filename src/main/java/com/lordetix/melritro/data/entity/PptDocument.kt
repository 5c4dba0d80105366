package com.lordetix.melritro.data.entity

/** A deck decoded from pptxProperty: slide size and pages. */
data class PptDocument(
    val width: Int = 960,
    val height: Int = 540,
    val pages: MutableList<PptRenderPage> = mutableListOf()
)
