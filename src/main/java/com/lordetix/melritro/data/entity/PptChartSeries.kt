/*
 * One named, colored series of values within a PptChart.
 */
package com.lordetix.melritro.data.entity

data class PptChartSeries(
    val name: String = "",
    val color: String = "",
    val values: List<Float> = emptyList()
)
