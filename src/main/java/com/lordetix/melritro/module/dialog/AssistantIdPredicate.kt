/*
 * Matches an AssistantVO whose id equals the id given at construction.
 */
package com.lordetix.melritro.module.dialog

import com.lordetix.melritro.data.entity.AssistantVO

class AssistantIdPredicate(private val assistantId: Int) : (AssistantVO) -> Boolean {
    override fun invoke(vo: AssistantVO): Boolean = vo.id == assistantId
}
