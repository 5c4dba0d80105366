package com.welsalia.common.util

/** Audit (review) mode, as [AuditConfig.isAuditMode]. */
object AuditUtil {
    fun isAuditMode(): Boolean = AuditConfig.isAuditMode()

    fun isAuditing(): Boolean = AuditConfig.isAuditMode()
}
