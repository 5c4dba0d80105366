package com.lordetix.melritro.data.entity

/** One outline page: page_type is "cover", "section_header", "ending", "thank_you" or a content page. */
data class PptPageItem(
    val page_type: String = "",
    val title: String = "",
    val content: PptPageContent = PptPageContent()
)

data class PptPageContent(
    val subtitle: String = "",
    val text: String = "",
    val bullet_points: List<String>? = null,
    val items: List<String>? = null
)
