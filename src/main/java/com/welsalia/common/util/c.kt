package com.welsalia.common.util

/** Short-name access to the audit flag and the remote config values. */
object c {
    fun c(): Boolean = AuditConfig.isAuditMode()

    fun e(key: String): String? = ConfigUtil.getValue(key)
}
