/*
 * Pairs a section header with the ordered category titles listed beneath it.
 */
package com.lordetix.melritro.module.dialog

data class CategoryGroup(
    val header: String,
    val children: List<String>
)
