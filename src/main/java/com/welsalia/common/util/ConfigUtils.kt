package com.welsalia.common.util

/** Remote restriction switch (hides WeChat sign-in); off in this build. */
object ConfigUtils {
    fun isRestricted(): Boolean = false
}
