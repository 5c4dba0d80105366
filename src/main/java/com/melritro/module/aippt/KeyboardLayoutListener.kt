/*
 * Watches global layout of the outline result screen and detects the soft keyboard by how much of
 * the root view the visible window frame cuts off. When the keyboard opens in edit mode, it slides
 * the edit toolbar up above the keyboard. When the keyboard closes, it leaves edit mode. The
 * activity's keyboardVisible flag carries the previous state between passes, so each transition is
 * acted on once.
 */
package com.melritro.module.aippt

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

class KeyboardLayoutListener(val activity: PptOutlineResultActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rct = Rect()
        activity.binding.root.getWindowVisibleDisplayFrame(rct)
        val screen = activity.binding.root.rootView.height
        // Open means more than 15% of the root height is hidden: with a 2000px root and a visible
        // bottom of 1600, 400 > 300.
        val keyboardOpen = (screen - rct.bottom) > screen * 0.15
        if (keyboardOpen && activity.isEditMode && !activity.keyboardVisible) {
            val toolbarLoc = IntArray(2)
            activity.binding.layoutEditToolbar.getLocationInWindow(toolbarLoc)
            // How far the toolbar's bottom edge sits below the visible frame: top 1500 plus height
            // 200 against a bottom of 1600 gives 100, so the toolbar moves up 100px.
            val delta = toolbarLoc[1] + activity.binding.layoutEditToolbar.height - rct.bottom
            if (delta > 0) {
                activity.binding.layoutEditToolbar.animate().translationY(-delta.toFloat()).setDuration(280).setInterpolator(DecelerateInterpolator()).start()
            }
        }
        if (activity.keyboardVisible && !keyboardOpen) {
            activity.keyboardVisible = false
            if (activity.isEditMode) {
                activity.exitEditMode()
            }
        }
        // Recorded after the checks above, so on the next pass they compare against this pass's
        // state.
        activity.keyboardVisible = keyboardOpen
    }
}
