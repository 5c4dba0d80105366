/*
 * Sets up a TextView as a header button by giving it its label and attaching a
 * PreviewDeleteClickListener built from the activity with the argument 1.
 */
package com.welsalia.common.module.mine.debugtools.launchlog

import android.widget.TextView
import com.welsalia.base.arch.PreviewDeleteClickListener

class ClearButtonBinder(
    private val activity: LaunchLogActivity,
) : ((TextView) -> Unit) {
    override fun invoke(textView: TextView) {
        textView.text = "清除"
        textView.setOnClickListener(
            PreviewDeleteClickListener(activity, 1)
        )
    }
}
