/*
 * Handles one edit tool button, chosen by type: 0 undoes through the view model's undo and redo
 * stacks, and any other value duplicates the copy source. Both paths replace the element list and
 * the selection.
 */
package com.melritro.module.aippt

import android.graphics.RectF
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PptEditToolListener(private val activity: PptEditActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Undo: restore the last snapshot and keep the current list for redo
            0 -> {
                val viewModel = activity.viewModel
                if (viewModel.undoStack.isNotEmpty()) {
                    viewModel.redoStack.add(viewModel.elements.value?.toList() ?: emptyList())
                    // Pops the newest snapshot, then recomputes both flags after both stacks have
                    // changed, e.g. with one undo entry left, canUndo becomes false.
                    viewModel.elements.value = viewModel.undoStack.removeAt(viewModel.undoStack.lastIndex)
                    viewModel.canUndo.value = viewModel.undoStack.isNotEmpty()
                    viewModel.canRedo.value = viewModel.redoStack.isNotEmpty()
                    viewModel.selectedElement.value = null
                }
            }
            // Duplicate: add a copy of the element with a new id, slightly offset
            else -> {
                val viewModel = activity.viewModel
                val source = viewModel.copySource.value
                if (source != null) {
                    // The snapshot is taken before the list changes, so undo returns the list
                    // without the copy; it also empties the redo stack.
                    viewModel.pushUndoSnapshot()
                    // Every edge moves by the same amount, so the size is kept, e.g. left 0.10
                    // becomes 0.13.
                    val offset = 0.03f
                    val newElement = source.copy(
                        id = "elem_${System.currentTimeMillis()}",
                        bounds = RectF(
                            source.bounds.left + offset,
                            source.bounds.top + offset,
                            source.bounds.right + offset,
                            source.bounds.bottom + offset
                        )
                    )
                    viewModel.elements.value = (viewModel.elements.value ?: emptyList()).toMutableList().apply { add(newElement) }
                    viewModel.selectedElement.value = newElement
                }
                // The popup closes even when there is no copy source.
                activity.dismissPopup()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
