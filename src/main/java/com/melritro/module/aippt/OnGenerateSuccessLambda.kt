/*
 * Publishes a created-task event to the view model's taskCreated holder so its observers receive
 * the new task.
 */
package com.melritro.module.aippt

internal class OnGenerateSuccessLambda(private val viewModel: AiPptViewModel) {
    suspend operator fun invoke(event: AiPptViewModel.TaskCreatedEvent) {
        val taskId = event.taskId
        viewModel.taskCreated.value = event
        return
    }
}
