package com.welsalia.common.util

/** Remote "cost free" switch; no remote config serves it in this build, so features cost points. */
object CommonUtil {
    fun isCostFree(): Boolean = false
}
