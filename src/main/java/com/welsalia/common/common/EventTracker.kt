package com.welsalia.common.common

import android.view.View

/** Click statistics of the library screens; no statistics service in this build, so it records nothing. */
object EventTracker {
    fun trackClick(view: View, label: String) {}
}
