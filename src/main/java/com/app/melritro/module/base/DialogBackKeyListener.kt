/*
 * Key listener attached to every BaseDialogFragment's dialog.
 */
package com.app.melritro.module.base

import android.content.DialogInterface
import android.view.KeyEvent

/** 对话框返回键监听 */
class DialogBackKeyListener(private val dialogFragment: BaseDialogFragment<*>) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        with(dialogFragment) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
                // 返回键按下时不做处理，事件继续传递
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's default back handling still
        // applies.
        return false
    }
}
