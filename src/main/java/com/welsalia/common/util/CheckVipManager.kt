package com.welsalia.common.util

/** VIP check (same as [VipUtil.isVip]). */
object CheckVipManager {
    fun isVip(): Boolean = VipUtil.isVip()
}
