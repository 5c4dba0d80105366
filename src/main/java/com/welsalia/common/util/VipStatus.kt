package com.welsalia.common.util

/** VIP check (same as [VipUtil.isVip]). */
object VipStatus {
    fun isVip(): Boolean = VipUtil.isVip()
}
