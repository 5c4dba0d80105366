package com.welsalia.common

import android.content.Context

/** VIP check of the access gate. */
object VipAccess {
    fun hasVip(ctx: Context): Boolean = DeviceInfo.isVip(ctx)
}
