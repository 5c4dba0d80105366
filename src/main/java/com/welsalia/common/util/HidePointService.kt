package com.welsalia.common.util

/** Switch that leaves the credit cost out of button labels; the costs are shown. */
object HidePointService {
    val isHidePoints: Boolean = false
}
