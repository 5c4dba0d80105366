/*
 * Copies a message into the filter keyword only when it is non-null and non-empty.
 */
package com.melritro.module.aippt

class PptNonBlankMessageHandler(private val viewModel: PptFilterViewModel) {
    operator fun invoke(message: String?) {
        message?.takeIf { it.isNotEmpty() }?.let { viewModel.keyword.value = it }
    }
}
