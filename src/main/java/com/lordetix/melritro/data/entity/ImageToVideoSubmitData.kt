/*
 * Holds one nullable requestCode, shaped like ImageGenSubmitData; null unless supplied.
 */
package com.lordetix.melritro.data.entity

data class ImageToVideoSubmitData(
    val requestCode: String? = null
)
