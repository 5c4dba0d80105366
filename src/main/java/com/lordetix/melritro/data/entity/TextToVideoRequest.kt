package com.lordetix.melritro.data.entity

import com.welsalia.common.util.AuditConfig

/**
 * When auditMode is omitted, AuditConfig.isAuditMode() is called anew for each instance.
 */
data class TextToVideoRequest(
    val appId: String,
    val userId: Long,
    val description: String,
    val aspectRatio: String,
    val duration: Int,
    val auditMode: Boolean = AuditConfig.isAuditMode()
)
