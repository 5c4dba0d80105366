/*
 * Holds a hit flag, false by default, plus optional hit words and marked text.
 */
package com.lordetix.melritro.data.entity

data class SensitiveCheckResponse(
    val hit: Boolean = false,
    val hitWords: List<HitWordItem>? = null,
    val markedText: String? = null
)
