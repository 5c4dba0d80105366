/*
 * Invoked with a TextView, this clears its text and sets a MultiClickListener built from the
 * detail activity and 1.
 */
package com.welsalia.common.module.mine.debugtools.adlog

import android.widget.TextView
import app.ui.listeners.MultiClickListener

class RightTextBinder(private val activity: AdLogDetailActivity) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        tv.text = ""
        tv.setOnClickListener(MultiClickListener(activity, 1))
    }
}
