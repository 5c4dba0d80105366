/*
 * Carries the text to check; it has no default and cannot be null.
 */
package com.lordetix.melritro.data.entity

data class SensitiveCheckRequest(
    val text: String
)
