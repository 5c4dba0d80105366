/*
 * Intercepts the back key on the record dialog: while a recording is active it asks for
 * confirmation, otherwise it cleans up and lets the dialog close.
 */
package com.melritro.module.ailipsync

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog

internal class ExitRecordKeyListener(
    private val fragment: VoiceRecordDialog
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-up is handled, so each back press acts once rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (fragment.recorder?.recorder != null) {
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage("当前正在录制，确定要退出吗？")
                    .setPositiveButton("确定", ConfirmExitClickListener(fragment))
                    .setNegativeButton("取消", null)
                    .show()
                // Consuming the key keeps the dialog open until the user confirms.
                return true
            }
            fragment.discardRecorder()
            fragment.releaseMediaPlayer()
        }
        // False lets default back handling close the dialog; other keys pass through.
        return false
    }
}
