/*
 * Each branch casts target to the screen its code implies, then acts on that screen's binding,
 * view model, lifecycle or dialog state. The casts are unchecked, so pairing a code with the wrong
 * target fails only at click time with ClassCastException. Once the chosen branch returns, the
 * click is reported to Sensors analytics.
 */
package com.melritro.module.aiimage

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import com.lordetix.melritro.databinding.ActivityAiImageBinding
import com.lordetix.melritro.databinding.ActivityAiWritingBinding
import com.lordetix.melritro.databinding.ActivityPhoneCodeLoginBinding
import com.lordetix.melritro.databinding.ActivitySensitiveWordBinding
import com.melritro.module.ailipsync.DismissClickListener
import com.melritro.module.ailipsync.VoiceRecordDialog
import com.melritro.module.aippt.AiPptActivity
import com.melritro.module.aippt.PptEditActivity
import com.melritro.module.aippt.PptTemplateMoreActivity
import com.melritro.module.aivideo.AiVideoActivity
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.lordetix.melritro.module.login.PhoneCodeLoginActivity
import com.lordetix.melritro.module.login.sendSmsCode
import com.lordetix.melritro.module.mine.recharge.CreditsRechargeActivity
import com.lordetix.melritro.module.sensitiveword.SensitiveWordActivity
import com.lordetix.melritro.module.sensitiveword.SensitiveWordViewModel
import com.lordetix.melritro.module.template.TemplateFragment
import com.lordetix.melritro.module.template.TemplateViewModel
import com.lordetix.melritro.module.translate.TranslateCameraActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

// Shared click handler: actionCode selects which screen the target is and what the click does.
class ClickActionListener(val target: Any, val actionCode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionCode) {
            7 -> with(target as PhoneCodeLoginActivity) {
                (binding as ActivityPhoneCodeLoginBinding).apply {
                    val phone = etPhone.text.toString().trim()
                    // The coroutine runs in the activity's lifecycleScope, so it is tied to that
                    // activity's lifecycle rather than to the click.
                    lifecycleScope.launch {
                        sendSmsCode(phone)
                    }
                }
            }

            6 -> with(target as AiWritingActivity) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is read; a missing clip, an item without text, or
                // whitespace-only text all lead to the "clipboard empty" toast.
                val clip = clipboard.primaryClip
                val clipText = if (clip != null) {
                    clip.getItemAt(0)?.text?.toString()
                } else {
                    null
                }

                if (clipText.isNullOrBlank()) {
                    ToastUtils.showLongToast("剪贴板为空", this)
                } else {
                    (binding as ActivityAiWritingBinding).apply {
                        etInput.setText(clipText)
                        // Moves the cursor to the end of the pasted text but never past index
                        // 2000: a 150-character clip puts it at 150, and a 2500-character clip
                        // puts it at 2000.
                        etInput.setSelection(clipText.length.coerceAtMost(2000))
                    }
                }
            }

            // Clears the input field and returns every detection field of the view model to its
            // idle, empty state, so no earlier result or error stays on screen.
            9 -> with(target as SensitiveWordActivity) {
                (binding as ActivitySensitiveWordBinding).etInput.setText("")
                val model = viewModel
                model.inputText.value = ""
                model.hasInput.value = false
                model.detectState.value = SensitiveWordViewModel.DetectState.IDLE
                model.response.value = null
                model.errorMessage.value = null
            }

            2 -> with(target as AiPptActivity) {
                showPptSettings(2)
            }
            3 -> with(target as PptEditActivity) {
                val viewModel = viewModel
                val selected = viewModel.selectedElement.value
                // The selected element is stored in copySource before deleteSelectedElement runs,
                // so copySource still holds it after removal. The toast and popup dismissal happen
                // even when nothing was selected.
                if (selected != null) {
                    viewModel.copySource.value = selected
                    viewModel.deleteSelectedElement()
                }
                Toast.makeText(this, "已剪切", Toast.LENGTH_SHORT).show()
                dismissPopup()
            }
            1 -> with(target as VoiceRecordDialog) {
                val recorder = this.recorder
                // A live inner recorder means recording is in progress, so the user must confirm;
                // DismissClickListener handles "确定", and "取消" only closes the alert.
                if (recorder?.recorder != null) {
                    AlertDialog.Builder(requireContext())
                        .setMessage("当前正在录制，确定要退出吗？")
                        .setPositiveButton("确定", DismissClickListener(this))
                        .setNegativeButton("取消", null)
                        .show()
                } else {
                    // When not recording, the pending recording and the player are released before
                    // the dialog closes.
                    discardRecorder()
                    releaseMediaPlayer()
                    dismiss()
                }
            }
            4 -> with(target as PptTemplateMoreActivity) {
                toggleFilter(2)
            }

            5 -> with(target as AiVideoActivity) {
                finish()
            }

            // Code 10 reloads the template categories.
            10 -> with(target as TemplateFragment) {
                (viewModel as TemplateViewModel).loadCategories()
            }

            8 -> with(target as CreditsRechargeActivity) {
                finish()
            }

            0 -> with(target as AiImageActivity) {
                (binding as ActivityAiImageBinding).etDescription.setText("")
                // The view model is told about the empty text directly, in addition to the field
                // being cleared.
                viewModel.onInputChanged("")
            }

            else -> with(target as TranslateCameraActivity) {
                // Any code not listed above, such as 11 or -1, is treated as the translate camera
                // screen.
                finish()
            }
        }

        // Runs only if the branch above did not throw.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
