package com.welsalia.common.util

object CommonUtils {
    /** VIP, or free use granted by the platform (no such grant in this build). */
    fun mIsVipOrPlatPlay(): Boolean = VipUtil.isVip()
}
