/*
 * Status code, message and ImageGenSubmitData payload; code defaults to zero, the rest to null.
 */
package com.lordetix.melritro.data.entity

data class ImageGenSubmitResponse(
    val code: Int = 0,
    val msg: String? = null,
    val data: ImageGenSubmitData? = null
)
