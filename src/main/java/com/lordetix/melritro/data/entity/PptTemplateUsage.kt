/*
 * Records one user's use of a template, with non-null defaults in every field.
 */
package com.lordetix.melritro.data.entity

data class PptTemplateUsage(
    val id: Long = 0,
    val userId: String = "",
    val templateId: String = "",
    val category: String = "",
    val source: String = "",
    val deleted: Int = 0,
    val createdTime: String = "",
    val updatedTime: String = ""
)
