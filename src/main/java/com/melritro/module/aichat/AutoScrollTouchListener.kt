package com.melritro.module.aichat

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class AutoScrollTouchListener(
    val fragment: ChatFragment
) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // 按下时暂停自动滚动，抬起或取消后恢复
        when (e.action) {
            // A press sets isDragging, which AutoScrollLoop checks to pause scrolling;
            // lift or cancel clears it so scrolling resumes.
            MotionEvent.ACTION_DOWN -> fragment.isDragging = true
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                fragment.isDragging = false
            }
        }
        // Returning false lets the RecyclerView and its children still handle every touch; this
        // listener only watches.
        return false // 不拦截事件
    }
}
