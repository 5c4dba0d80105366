/*
 * Immutable settings value whose fields all have defaults, so PptGenConfig() needs no arguments.
 */
package com.lordetix.melritro.data.entity

data class PptGenConfig(
    val stream: Boolean = false,
    val length: String = "",
    val outlineType: String = "",
    val lang: String = "",
    val type: Int = 0,
    val prompt: String = ""
)
