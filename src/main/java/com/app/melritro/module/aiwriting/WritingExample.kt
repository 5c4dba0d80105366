/*
 * Holds a writing sample's title and content, with word count and style defaulting to "自动".
 */
package com.app.melritro.module.aiwriting

data class WritingExample(
    val title: String,
    val content: String,
    val wordCount: String = "自动",
    val style: String = "自动",
)
