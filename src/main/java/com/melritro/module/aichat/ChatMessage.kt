/*
 * Defines one chat entry with its sender role, text, optional attachment, delivery status and
 * creation time, which defaults to now.
 */
package com.melritro.module.aichat

import android.net.Uri

data class ChatMessage(
    val id: String,
    val role: Role,
    val content: String,
    val attachment: Attachment? = null,
    val status: Status = Status.SUCCESS,
    val timestamp: Long = System.currentTimeMillis()
) {

    enum class Role { USER, ASSISTANT }
    enum class Status { SENDING, STREAMING, SUCCESS, FAILED }
    data class Attachment(val name: String, val uri: Uri, val mimeType: String)
}
