/*
 * Carries a chunk's possible text fields, each nullable and null unless given.
 */
package com.lordetix.melritro.repository

internal data class SseChunk(
    val content: String? = null,
    val rawContent: String? = null,
    val data: String? = null,
    val message: String? = null,
    val msg: String? = null,
    val text: String? = null
)
