package com.welsalia.common.util

import android.app.Application
import com.welsalia.common.DeviceInfo
import org.koin.java.KoinJavaComponent

/** VIP state of the signed-in user, as DeviceInfo reads it. */
object VipUtil {
    fun isVip(): Boolean = DeviceInfo.isVip(KoinJavaComponent.get(Application::class.java))

    /** The user holds VIP, so VIP-only hints are hidden. */
    val isVipOnly: Boolean get() = isVip()
}
