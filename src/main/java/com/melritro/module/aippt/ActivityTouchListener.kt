/*
 * Sets AiPptActivity.pendingRefresh while a touch is held, which pauses autoScroll, and blocks
 * parent interception until the finger lifts or the gesture is cancelled.
 */
package com.melritro.module.aippt

import android.view.MotionEvent
import android.view.View

class ActivityTouchListener(private val activity: AiPptActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // 拖拽词条列表时暂停自动滚动
                activity.pendingRefresh = true
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // 恢复自动滚动
                activity.pendingRefresh = false
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returns false so the event is not consumed and the view still scrolls itself.
        return false
    }
}
