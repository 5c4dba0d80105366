package com.welsalia.common.util

/**
 * Audit (review) mode switch, sent as auditMode in the media requests. No remote config sets it
 * in this build, so it is off.
 */
object AuditConfig {
    fun isAuditMode(): Boolean = false
}
