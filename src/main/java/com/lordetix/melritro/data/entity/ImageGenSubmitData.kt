/*
 * Payload nested as data in ImageGenSubmitResponse; requestCode stays null unless supplied.
 */
package com.lordetix.melritro.data.entity

data class ImageGenSubmitData(
    val requestCode: String? = null
)
