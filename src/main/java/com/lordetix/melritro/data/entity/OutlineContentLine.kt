/*
 * Immutable value of text, an indent level and two boolean flags, each defaulted.
 */
package com.lordetix.melritro.data.entity

data class OutlineContentLine(
    val text: String = "",
    val indent: Int = 0,
    val isBullet: Boolean = false,
    val isDescription: Boolean = false
)
