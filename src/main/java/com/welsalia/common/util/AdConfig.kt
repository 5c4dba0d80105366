package com.welsalia.common.util

/**
 * Remote ad config. No remote config serves it in this build: no values, ads on and not waived;
 * the ad SDK stand-in then answers that there is no ad.
 */
object AdConfig {
    fun getString(key: String): String? = null

    fun isAdFree(): Boolean = false

    fun isAdEnabled(): Boolean = true
}
