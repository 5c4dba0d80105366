/*
 * Replaces the input text, places the cursor after its last character and drops any selected file.
 */
package com.melritro.module.aichat

internal class SetInputTextLambda(
  val fragment: ChatFragment,
) : (String) -> Unit {
  override fun invoke(text: String) {
    fragment.binding.etInput.setText(text)
    fragment.binding.etInput.setSelection(text.length)
    fragment.clearSelectedFile()
  }
}
