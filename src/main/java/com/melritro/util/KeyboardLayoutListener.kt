/*
 * Reacts to global layout passes by estimating the soft keyboard height and, only when visibility
 * flips, animating the input bar and the top bar background. State lives in the shared
 * KeyboardAdjustHolder: the first pass records a baseline, and later passes compare against it.
 */
package com.melritro.util

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.ViewTreeObserver

internal class KeyboardLayoutListener(
    private val holder: KeyboardAdjustHolder,
    private val offset: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        holder.contentView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = holder.contentView.rootView.height
        val keyboardHeight = screenHeight - rect.bottom
        if (holder.baseHeight < 0) {
            holder.baseHeight = keyboardHeight
        }
        // Example: a root of 2400 px with a visible bottom of 1400 gives 1000, which against a
        // baseline of 0 counts as visible because it exceeds 100 px.
        val nowVisible = keyboardHeight - holder.baseHeight > 100
        if (nowVisible != holder.keyboardVisible) {
            holder.keyboardVisible = nowVisible
            val bar = holder.inputBar
            val top = holder.topBar
            if (nowVisible) {
                // Without focus nothing moves, yet keyboardVisible is already true, so the hide
                // branch still runs later.
                if (holder.editText.hasFocus()) {
                    val location = IntArray(2)
                    bar.getLocationOnScreen(location)
                    val barBottom = location[1] + bar.height
                    // Places the bar's bottom offset px above the visible bottom: with a bottom of
                    // 1400, an offset of 20 and a bar bottom of 2300, move is -920.
                    val move = rect.bottom - offset - barBottom
                    bar.animate().translationY(move.toFloat()).setDuration(250).start()
                    top.background = ColorDrawable(Color.WHITE).also { drawable ->
                        drawable.alpha = 0
                        ObjectAnimator.ofInt(drawable, "alpha", 0, 255)
                            .setDuration(250)
                            .start()
                    }
                }
            } else {
                bar.animate().translationY(0f).setDuration(250).start()
                val bg = top.background
                if (bg is ColorDrawable) {
                    val drawable = bg as ColorDrawable
                    ObjectAnimator.ofInt(drawable, "alpha", 255, 0)
                        .setDuration(250)
                        .start()
                } else {
                    top.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }
}
