package com.lordetix.melritro.data.entity

/** Outline payload of ppt/generateContent. */
data class PptGenerateContentData(
    val overall_theme: String = "",
    val pages: List<PptPageItem> = emptyList()
)
