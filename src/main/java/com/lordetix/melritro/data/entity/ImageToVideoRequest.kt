/*
 * Image-to-video request fields; only auditMode has a default, taken from
 * AuditConfig.isAuditMode() at each construction.
 */
package com.lordetix.melritro.data.entity

import com.welsalia.common.util.AuditConfig

data class ImageToVideoRequest(
    val appId: String,
    val userId: Long,
    val description: String,
    val imageUrl: String,
    val aspectRatio: String,
    val duration: Int,
    val auditMode: Boolean = AuditConfig.isAuditMode()
)
