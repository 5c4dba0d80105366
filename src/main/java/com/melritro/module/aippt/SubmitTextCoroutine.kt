/*
 * Ignores null or empty text. Otherwise it stores the text, launches template option loading, and
 * registers handlers that reset the categories to a single "全部" entry on success and clear the
 * templates when the job finishes. loadTemplates is called straight after launching, without
 * waiting for the job.
 */
package com.melritro.module.aippt

import com.welsalia.base.arch2.launch

class SubmitTextCoroutine(private val viewModel: AiPptViewModel) {
    operator fun invoke(text: String?) {
        if (text.isNullOrEmpty()) return
        viewModel.inputText.value = text
        val job = viewModel.launch {
            viewModel.loadTemplateOptions()
        }
        job.onSuccess {
            viewModel.categoryList.clear()
            viewModel.categoryList.add("全部")
        }
        job.onFinally {
            viewModel.mutableTemplates.clear()
        }
        viewModel.loadTemplates()
    }
}
