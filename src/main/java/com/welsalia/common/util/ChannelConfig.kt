package com.welsalia.common.util

/** Per-channel config; no channel hides payment in this build. */
object ChannelConfig {
    fun isPaymentHidden(): Boolean = false
}
