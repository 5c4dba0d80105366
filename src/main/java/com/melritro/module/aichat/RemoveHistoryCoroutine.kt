/*
 * Drops a history from the view model's list and clears the open chat when that history is the
 * current session.
 */
package com.melritro.module.aichat

class RemoveHistoryCoroutine(
    private val viewModel: AiChatViewModel,
    private val history: ChatHistory,
) {
    fun remove() {
        val list = (viewModel.historyList.value ?: emptyList()).toMutableList()
        // Matches by id alone, so every entry sharing the id is removed.
        list.removeAll(SameHistoryPredicate(history))
        viewModel.historyList.value = list
        if (viewModel.sessionId.value == history.id) viewModel.clearChat()
    }

    private class SameHistoryPredicate(
        private val history: ChatHistory,
    ) : (ChatHistory) -> Boolean {
        override fun invoke(item: ChatHistory): Boolean = item.id == history.id
    }
}
