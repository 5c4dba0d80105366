/*
 * Carries a multimodal chat request whose configKey defaults to "multimodal_chat";
 * directFileStream is transient, so serializers that skip transient fields leave it out.
 */
package com.lordetix.melritro.data.entity

data class MultimodalStreamRequest(
    val appId: String = "",
    val configKey: String = "multimodal_chat",
    val userId: String = "",
    val description: String = "",
    val fileType: String? = null,
    val sessionId: String? = null,
    val fileUrl: String? = null,
    @Transient val directFileStream: Boolean = false
)
