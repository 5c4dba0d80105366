package com.melritro.module.aichat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.delay

class AutoScrollLauncher(
    private val fragment: ChatFragment,
    private val rv: RecyclerView
){
    /**
     * Suspends until the view lifecycle is destroyed. The loop is cancelled each time the view
     * drops below STARTED and starts again from scratch on return.
     */
    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AutoScrollLoop(fragment, rv).scroll()
        }
    }

    class AutoScrollLoop(
        private val fragment: ChatFragment,
        private val rv: RecyclerView
    ) {
        suspend fun scroll() {
            while (true) { // 无限循环，直到协程被取消
                // One 2 px horizontal step every 30 ms, about 66 px per second. It skips steps
                // while isDragging is true but keeps ticking.
                delay(30)
                if (!fragment.isDragging) {
                    rv.scrollBy(2, 0)
                }
            }
        }
    }

}
