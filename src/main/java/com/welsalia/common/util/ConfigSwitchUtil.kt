package com.welsalia.common.util

/**
 * Remote switches of the access gate. No remote config serves them in this build: no free mode,
 * every switch off.
 */
object ConfigSwitchUtil {
    fun isFreeMode(): Boolean = false

    fun getSwitch(key: String): Boolean = false
}
