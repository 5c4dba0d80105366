/*
 * One slide's content: a background color or image, plus lists of texts, images, shapes,
 * connectors and charts that callers append to. Both background strings default to empty.
 */
package com.lordetix.melritro.data.entity

/** One slide as drawn by PptHtmlBuilder. */
class PptRenderPage {
    var backgroundColor: String = ""
    var backgroundImage: String = ""
    val texts: MutableList<PptText> = mutableListOf()
    val images: MutableList<PptImage> = mutableListOf()
    val shapes: MutableList<PptShape> = mutableListOf()
    val connectors: MutableList<PptConnector> = mutableListOf()
    val charts: MutableList<PptChart> = mutableListOf()
}
