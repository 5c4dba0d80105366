package com.lordetix.melritro.data.entity

import com.welsalia.common.util.AuditConfig
import com.squareup.moshi.Json

/**
 * 图片生成请求体
 */
data class ImageGenRequest(
    // 客户标识ID
    @Json(name = "appId")
    val appId: String = "",

    // 用户ID
    @Json(name = "userId")
    val userId: Long = 0,

    // 是否审计模式
    @Json(name = "auditMode")
    val auditMode: Boolean = AuditConfig.isAuditMode(),

    // 图片描述
    @Json(name = "description")
    val description: String = "",

    // 输出图片比例
    @Json(name = "aspectRatio")
    val aspectRatio: String? = null,

    // 图片风格（可选）
    @Json(name = "style")
    val style: String? = null
)
