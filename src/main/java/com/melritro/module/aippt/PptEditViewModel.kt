/*
 * Holds the slide editor's state: the element list, the selection, a copy source, and undo and
 * redo stacks of whole-list snapshots. Each editing method pushes a snapshot of the current list
 * before replacing it, and this clears redo. Redo moves the current list back onto undo. savePpt
 * and loadPpt carry the elements as JSON through one shared preferences file.
 */
package com.melritro.module.aippt

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lordetix.melritro.data.entity.PptEditElement
import com.lordetix.melritro.data.entity.PptEditPage
import com.lordetix.melritro.data.entity.PptInfoVO
import com.google.gson.Gson
import com.melritro.app.MyApplication
import com.app.melritro.module.base.BaseViewModel

class PptEditViewModel : BaseViewModel() {
    val pptInfo = MutableLiveData<PptInfoVO>()
    private val currentSlideIndex = MutableLiveData(0)
    val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> = errorMessage

    val selectedElement = MutableLiveData<PptEditElement?>()
    val selectedElementLiveData: LiveData<PptEditElement?> = selectedElement
    val elements = MutableLiveData<List<PptEditElement>>(emptyList())

    val canUndo = MutableLiveData(false)
    val canUndoLiveData: LiveData<Boolean> = canUndo
    val canRedo = MutableLiveData(false)
    val canRedoLiveData: LiveData<Boolean> = canRedo

    val copySource = MutableLiveData<PptEditElement?>()
    val copySourceLiveData: LiveData<PptEditElement?> = copySource

    /**
     * Each entry is a full copy of the element list, and the end of the list is the top of the
     * stack.
     */
    val undoStack = mutableListOf<List<PptEditElement>>()
    val redoStack = mutableListOf<List<PptEditElement>>()

    fun pushUndoSnapshot() {
        undoStack.add(elements.value?.toList() ?: emptyList())
        // A new edit makes the redo history stale, so it is dropped.
        redoStack.clear()
        canUndo.value = undoStack.isNotEmpty()
        canRedo.value = false
    }

    fun deleteSelectedElement() {
        val element = selectedElement.value ?: return
        pushUndoSnapshot()
        elements.value = (elements.value ?: emptyList()).toMutableList().apply {
            // Matches by id, so every element that shares the selected id is removed.
            removeAll { it.id == element.id }
        }
        selectedElement.value = null
    }

    fun addElement(element: PptEditElement) {
        pushUndoSnapshot()
        elements.value = elements.value.orEmpty() + element
    }

    fun redo() {
        if (redoStack.isEmpty()) return
        undoStack.add(elements.value.orEmpty())
        elements.value = redoStack.removeAt(redoStack.lastIndex)
        canUndo.value = true
        canRedo.value = redoStack.isNotEmpty()
    }

    /** The page is kept on the device under the PPT id, where loadPpt finds it on the next opening. */
    fun savePpt() {
        val info = pptInfo.value ?: return
        // The slide index falls back to 0 when it is unset.
        val page = PptEditPage(currentSlideIndex.value ?: 0, info.coverUrl, elements.value.orEmpty())
        prefs().edit().putString(info.id, Gson().toJson(page)).apply()
        showToast("已保存")
    }

    fun loadPpt(id: String) {
        // When nothing was saved under the id, the elements stay unchanged; the undo and redo
        // stacks are not reset in either case.
        prefs().getString(id, null)?.let { elements.value = Gson().fromJson(it, PptEditPage::class.java).elements }
    }

    private fun prefs() = MyApplication.instance.getSharedPreferences("ppt_edit", Context.MODE_PRIVATE)

    override fun onInit() {}
}
