package com.lordetix.melritro.data.entity

import com.welsalia.common.util.AuditConfig

/**
 * auditMode defaults to AuditConfig.isAuditMode(), which is read each time an instance is built.
 */
data class LipSyncRequest(
    val appId: String,
    val userId: Long,
    val videoUrl: String,
    val audioUrl: String,
    val auditMode: Boolean = AuditConfig.isAuditMode()
)
