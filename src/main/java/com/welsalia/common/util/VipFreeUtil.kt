package com.welsalia.common.util

/** Remote "VIP free" switch; no remote config serves it in this build, so VIP is never free. */
object VipFreeUtil {
    fun isVipFree(): Boolean = false
}
