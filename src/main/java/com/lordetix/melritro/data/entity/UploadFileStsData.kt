/*
 * Holds the details of an upload target; every field defaults to empty, so an instance can be
 * built without arguments.
 */
package com.lordetix.melritro.data.entity

data class UploadFileStsData(
    val basePath: String = "",
    val filename: String = "",
    val headers: Map<String, String> = emptyMap(),
    val path: String = "",
    val platform: String = "",
    val url: String = ""
)
