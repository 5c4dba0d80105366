package com.welsalia.common.util

/** Remote switch that hides point costs on buttons; off in this build. */
object HidePointService {
    val isHidePoints: Boolean get() = false
}
