/*
 * Holds the filter popup's state: the type and result choices, the chosen values, and the popup
 * and binding it appears in. confirm hands both choices to onConfirm, where null means no choice,
 * then closes the popup.
 */
package com.welsalia.common.module.mine.debugtools.adlog

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.databinding.PopupAdLogFilterBinding

/** Filter popup of the ad log, dropped down below [anchor]. */
class AdLogFilterPopup(
    val context: Context,
    val anchor: View,
    val lifecycleOwner: LifecycleOwner,
    private val onConfirm: FilterConfirmedCallback,
) {
    lateinit var binding: PopupAdLogFilterBinding
    /**
     * Because this is lateinit, confirm throws unless this property was set first.
     */
    lateinit var popup: PopupWindow
    val typeLiveData = MutableLiveData<List<String>>()
    val resultLiveData = MutableLiveData<List<String>>()
    val selectedType = MutableLiveData<String?>()
    val selectedResult = MutableLiveData<String?>()

    fun confirm() {
        onConfirm(selectedType.value, selectedResult.value)
        popup.dismiss()
    }
}
