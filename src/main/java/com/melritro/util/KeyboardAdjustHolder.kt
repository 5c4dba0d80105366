/*
 * Holds the views and mutable state that a KeyboardLayoutListener reads and updates across layout
 * passes.
 */
package com.melritro.util

import android.view.View
import android.view.ViewGroup
import android.widget.EditText

internal class KeyboardAdjustHolder(
    val contentView: View,
    inputBar: ViewGroup,
    topBar: ViewGroup,
    val editText: EditText,
    val density: Float
) {
    val inputBar: View = inputBar
    val topBar: View = topBar
    var layoutListener: KeyboardLayoutListener? = null
    /**
     * A value of -1 marks that no baseline has been measured yet.
     */
    var baseHeight: Int = -1
    var keyboardVisible: Boolean = false
}
