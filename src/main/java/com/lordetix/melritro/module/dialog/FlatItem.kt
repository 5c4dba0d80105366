/*
 * One category-list row: a header, or a child with its group position.
 */
package com.lordetix.melritro.module.dialog

data class FlatItem(
    val text: String,
    val isHeader: Boolean = true,
    val posInGroup: ItemPosition = ItemPosition.ONLY
)
