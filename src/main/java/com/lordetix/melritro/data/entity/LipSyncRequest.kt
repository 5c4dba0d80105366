package com.lordetix.melritro.data.entity

import com.welsalia.common.util.AuditUtil

/**
 * auditMode defaults to AuditUtil.isAuditMode(), which is read each time an instance is built.
 */
data class LipSyncRequest(
    val appId: String,
    val userId: Long,
    val videoUrl: String,
    val audioUrl: String,
    val auditMode: Boolean = AuditUtil.isAuditMode()
)
