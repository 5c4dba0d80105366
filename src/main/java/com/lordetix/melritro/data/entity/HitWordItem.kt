/*
 * Records one flagged word, its kind and its index span; every field has a default.
 */
package com.lordetix.melritro.data.entity

data class HitWordItem(
    val word: String? = null,
    val type: String? = null,   // AD_WORD / SENSITIVE_WORD
    val startIndex: Int = 0,
    val endIndex: Int = 0
) {
    companion object {
        const val TYPE_AD = "AD_WORD"
        const val TYPE_SENSITIVE = "SENSITIVE_WORD"
    }
}
