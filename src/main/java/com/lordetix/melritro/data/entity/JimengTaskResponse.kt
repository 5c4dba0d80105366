/*
 * Describes a task's status, result and thumbnail URLs, file size and error details; every field
 * defaults to null.
 */
package com.lordetix.melritro.data.entity

data class JimengTaskResponse(
    val requestCode: String? = null,
    val type: String? = null,
    val status: String? = null,
    val resultUrl: String? = null,
    val thumbnailUrl: String? = null,
    val fileSize: Long? = null,
    val errorCode: String? = null,
    val errorMsg: String? = null
)
