package com.lordetix.melritro.databinding.pub

import android.graphics.Paint
import android.view.View
import android.widget.TextView

/**
 * Shows the view when [show] is true and hides it (GONE) otherwise. The generated bindings pass
 * null for the three further values; they are not used.
 */
fun isShow(view: View, show: Boolean, extra1: Any?, extra2: Any?, visibility: Int?) {
    setVisible(view, show)
}

/** Same as [isShow], under the name the item bindings use. */
fun isVisible(view: View, visible: Boolean, extra1: Any?, extra2: Any?, visibility: Int?) {
    setVisible(view, visible)
}

/**
 * Sets [listener] on the view and lets one click through per [intervalMillis] (500 ms when
 * null): a click disables the view, and an [EnabledRunnable] enables it again afterwards.
 */
fun throttleClick(view: View, listener: View.OnClickListener?, intervalMillis: Long?) {
    if (listener == null) {
        view.setOnClickListener(null)
        return
    }
    view.setOnClickListener {
        setEnabled(view, false)
        view.postDelayed(EnabledRunnable(true, view), intervalMillis ?: 500L)
        listener.onClick(it)
    }
}

/** Strikes the text through when [delLine] is true. */
fun delLine(textView: TextView, delLine: Boolean?) {
    textView.paintFlags = if (delLine == true) {
        textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
