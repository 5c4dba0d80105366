package com.welsalia.common.util

/** Remote config values; no remote config serves them in this build. */
object ConfigUtil {
    fun getValue(key: String): String? = null
}
