package com.welsalia.common.module.mine.debugtools.adlog

import android.view.View

/** Slides the filter panel in from above and fades the dim view in, once the panel is measured. */
class PanelPreDrawAction(
    private val panel: View,
    private val popup: AdLogFilterPopup,
    private val dim: View,
    private val panel2: View,
) : Runnable {
    override fun run() {
        panel.translationY = -panel2.height.toFloat()
        panel.animate().translationY(0f).setDuration(200).start()
        dim.alpha = 0f
        dim.animate().alpha(1f).setDuration(200).start()
    }
}
