/*
 * Wraps an optional step value, which is null when none is supplied.
 */
package com.lordetix.melritro.repository

internal data class SseStatus(val step: String? = null)
