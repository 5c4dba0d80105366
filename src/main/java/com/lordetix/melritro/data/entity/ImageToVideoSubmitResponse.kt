/*
 * Wraps an image-to-video submit reply, holding a numeric code, an optional message and a payload.
 */
package com.lordetix.melritro.data.entity

data class ImageToVideoSubmitResponse(
    val code: Int = 0,
    val msg: String? = null,
    val data: ImageToVideoSubmitData? = null
)
