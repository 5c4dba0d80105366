/*
 * Holds one presentation template record and resolves one identifier from its two id fields.
 */
package com.lordetix.melritro.data.entity

data class PptTemplate(
    val id: String? = null,
    val templateId: String? = null,
    val name: String? = null,
    val type: Int = 0,
    val category: String? = null,
    val style: String? = null,
    val themeColor: String? = null,
    val lang: String? = null,
    val subject: String? = null,
    val coverUrl: String? = null,
    val pageCoverUrls: List<String>? = null,
    val num: Int = 0
) {
    val effectiveId: String
        get() {
            var effectiveTemplateId = this.templateId ?: ""
            // An empty templateId counts as missing, so id is used; if both are null or empty, the
            // result is empty.
            if (effectiveTemplateId.isEmpty()) {
                effectiveTemplateId = this.id ?: ""
            }
            return effectiveTemplateId
        }
}
