/*
 * Turns assistant examples into suggestion text: they are sorted ascending by sort, reduced to
 * names, and published to the view model's suggestions.
 */
package com.melritro.module.aichat

import com.lordetix.melritro.data.entity.AssistantExampleVO
import kotlin.comparisons.compareValues

internal class ExampleListLoader(private val viewModel: AiChatViewModel) {
    suspend operator fun invoke(examples: List<AssistantExampleVO>?) {
        val questions =
            examples?.sortedWith(SortComparator())?.map { e -> e.name } ?: emptyList()
        // A null or empty list leaves the previous suggestions in place rather than clearing them.
        if (questions.isNotEmpty()) {
            viewModel.suggestions.value = questions
        }
    }

    private class SortComparator : Comparator<AssistantExampleVO> {
        override fun compare(a: AssistantExampleVO, b: AssistantExampleVO): Int =
            compareValues(a.sort, b.sort)
    }
}
