/*
 * Loads the templates in the user's usage records, narrowed by style and theme colour when given,
 * into PptFilterViewModel.allTemplates, then calls filterOptions. The usage ids set the order, and
 * one template fetch supplies details. Every path, including a failure, ends with filterOptions.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.PptTemplate
import kotlin.coroutines.cancellation.CancellationException

class TemplateLoadCoroutine(
    private val owner: PptFilterViewModel,
    private val style: String?,
    private val themeColor: String?
) {
    suspend fun load() {
        try {
            val usages = owner.repository.getPptUsageList(CommonConstants.USER_ID_STR, style, themeColor)
            if (usages.isNullOrEmpty()) {
                owner.allTemplates = emptyList()
                owner.filterOptions()
                return
            }
            // distinct keeps the order of first appearance, so usages [7, 3, 7] give ids [7, 3].
            val templateIds = usages.map { it.templateId }.distinct()
            val allTemplates = owner.repository.getPptTemplates(
                CommonConstants.USER_ID_STR, 1, 100, null, style, themeColor
            ) ?: emptyList()
            val templateMap = allTemplates.associateBy { it.effectiveId }
            // Ids without a loaded template get a placeholder carrying only the id
            owner.allTemplates = templateIds.map { id ->
                templateMap[id] ?: PptTemplate(templateId = id)
            }
            owner.filterOptions()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine can still stop; any other error leaves an
            // empty list.
            if (e is CancellationException) throw e
            owner.allTemplates = emptyList()
            owner.filterOptions()
        }
    }
}
