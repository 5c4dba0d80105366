/*
 * Launches a prepared intent through the fragment's file picker launcher. A missing handler
 * activity, or any other launch error, becomes a short toast instead of a crash.
 */
package com.melritro.module.aichat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast

internal class LaunchIntentLambda(
  val fragment: ChatFragment,
  val intent: Intent,
) : () -> Unit {
  override fun invoke() {
    try {
      fragment.filePickerLauncher.launch(intent)
    } catch(e: ActivityNotFoundException) {
      Toast.makeText(fragment.requireContext(), "未找到可用的文件选择器",
          Toast.LENGTH_SHORT).show()
    } catch(e: Exception) {
      Toast.makeText(fragment.requireContext(), "打开文件选择器失败",
          Toast.LENGTH_SHORT).show()
    }
  }
}
