/*
 * Wraps a single token string, which defaults to empty when not supplied.
 */
package com.lordetix.melritro.data.entity

data class PptTokenData(
    val token: String = ""
)
