/*
 * Deletes a set of chat sessions concurrently and, once all have finished, clears selection state
 * and reloads history. It runs as a suspend function of a coroutine scope.
 */
package com.melritro.module.aiimage.history

import app.util.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class DeleteSelectedLambda(
    private val ids: Set<String>,
    private val viewModel: AiImageHistoryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A shared mutable flag that every async child can set, so one failed deletion marks the
        // whole batch.
        val failed = Ref.BooleanRef()
        // Delete all sessions in parallel and note whether any of them failed
        val jobs = ids.map { id ->
            scope.async {
                runCatching { viewModel.repository.deleteChatSession(id) }
                    .onFailure { failed.element = true }
            }
        }
        // Failures are caught inside each child, so this waits for every deletion without throwing
        // for them.
        jobs.awaitAll()
        if (failed.element) ToastUtils.showShort("部分删除失败")
        viewModel.selectedIds.postValue(emptySet())
        viewModel.selectMode.postValue(false)
        // The list reloads whether or not any deletion failed.
        viewModel.loadHistory(viewModel.historyType)
    }
}
