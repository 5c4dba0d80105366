/*
 * Wraps an optional session identifier, which is null when none is supplied.
 */
package com.lordetix.melritro.repository

internal data class SseSession(val sessionId: String? = null)
