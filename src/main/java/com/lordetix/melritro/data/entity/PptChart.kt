/*
 * A chart box at x, y, sized w by h. Series and categories are body properties, so equals and copy
 * ignore them.
 */
package com.lordetix.melritro.data.entity

data class PptChart(
    val x: Float = 0f,
    val y: Float = 0f,
    val w: Float = 0f,
    val h: Float = 0f,
    val chartType: String = "bar"
) {
    val series: MutableList<PptChartSeries> = mutableListOf()
    var categories: MutableList<String> = mutableListOf()
}
