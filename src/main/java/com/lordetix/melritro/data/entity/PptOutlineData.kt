package com.lordetix.melritro.data.entity

/** Outline grouped for display: theme title, numbered directory, chapters. */
data class PptOutlineData(
    val title: String = "",
    val directory: List<String> = emptyList(),
    val chapters: List<OutlineChapter> = emptyList()
)
