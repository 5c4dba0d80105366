package com.welsalia.common.util

/**
 * Remote configuration values by key. This build has no remote-config service, so every key is
 * unset (null) and callers use their own defaults.
 */
object ConfigUtil {
    fun getValue(key: String): String? = null
}
