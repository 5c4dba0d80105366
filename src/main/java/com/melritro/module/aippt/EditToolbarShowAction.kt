/*
 * Opens or retargets the outline edit toolbar on the bound activity. Each call stores the section
 * index and the save callback on the activity for the confirm handler to use later. The first
 * call, made while edit mode is off, hides the bottom bar, fades the toolbar in and raises the
 * keyboard. Later calls made while edit mode is on only replace the text in the input.
 */
package com.melritro.module.aippt

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lordetix.melritro.databinding.ActivityPptOutlineResultBinding
import com.lordetix.melritro.module.aippt.PptOutlineViewModel

/**
 * EditToolbarShowAction.kt
 *
 * [内部] 绑定 activity 的闭包，用于工具栏显示时记录编辑状态
 */
internal class EditToolbarShowAction(private val activity: PptOutlineResultActivity) : (Int, String, (String) -> PptOutlineViewModel.OutlineSection?) -> Unit {
    override fun invoke(index: Int, text: String, saveAction: (String) -> PptOutlineViewModel.OutlineSection?) {
        if (activity.isEditMode) {
            // 已可见时：只更新编辑目标和输入框内容，不再播放显示动画
            activity.editingIndex = index
            activity.onEditConfirm = saveAction
            (activity.binding as ActivityPptOutlineResultBinding).etToolbarInput.setText(text)
            (activity.binding as ActivityPptOutlineResultBinding).etToolbarInput.setSelection(text.length)
            return
        }
        activity.editingIndex = index
        activity.onEditConfirm = saveAction
        // The flag is set before the animation starts, so a repeat call that arrives meanwhile
        // takes the early-return path.
        activity.isEditMode = true
        val toolbar = (activity.binding as ActivityPptOutlineResultBinding).layoutEditToolbar
        (activity.binding as ActivityPptOutlineResultBinding).layoutBottom.visibility = View.GONE
        // Alpha is reset to 0 first, so the 200 ms fade always starts from fully transparent.
        toolbar.alpha = 0f
        toolbar.visibility = View.VISIBLE
        toolbar.animate().alpha(1f).setDuration(200).start()
        (activity.binding as ActivityPptOutlineResultBinding).etToolbarInput.setText(text)
        (activity.binding as ActivityPptOutlineResultBinding).etToolbarInput.requestFocus()
        (activity.binding as ActivityPptOutlineResultBinding).etToolbarInput.setSelection(text.length)
        (activity.binding as ActivityPptOutlineResultBinding).etToolbarInput.post {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                (activity.binding as ActivityPptOutlineResultBinding).etToolbarInput,
                InputMethodManager.SHOW_FORCED
            )
        }
    }
}
