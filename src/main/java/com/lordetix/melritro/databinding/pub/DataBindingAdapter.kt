package com.lordetix.melritro.databinding.pub

import android.view.View

fun setEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

/** VISIBLE when [visible] is true, GONE otherwise. */
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Run from a posted task: enables the view again (the end of a throttled click). */
fun View.applyPostedViewState() {
    setEnabled(this, true)
}

/** Run from a posted task: lays the view out again after a change. */
fun View.applyPostedViewUpdate() {
    requestLayout()
}

/** Redraws the view. */
fun View.updateView() {
    invalidate()
}
