package com.lordetix.melritro.data.constant

import app.util.AppContextProvider
import com.welsalia.common.DeviceInfo

/**
 * App id sent with every creation request, and the signed-in user's id (0 when no user is signed in).
 */
object CommonConstants {
    const val APP_ID: String = "melritro"
    val USER_ID_LONG: Long get() = DeviceInfo.getUser(AppContextProvider())?.id?.takeIf { it > 0L } ?: 0L
    val USER_ID_INT: Int get() = USER_ID_LONG.toInt()
    val USER_ID_STR: String get() = USER_ID_LONG.toString()
}
