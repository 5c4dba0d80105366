/*
 * Sends the typed text with any attachment, then clears the input, the selected file and the
 * keyboard, so the composer is reset.
 */
package com.melritro.module.aichat

internal class SendMessageLambda(
  val fragment: ChatFragment,
  val text: String,
  val attachment: ChatMessage.Attachment?,
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.sendMessage(rawText = text, attachment = attachment)
    fragment.binding.etInput.getText().clear()
    fragment.clearSelectedFile()
    fragment.hideKeyboard()
  }
}
