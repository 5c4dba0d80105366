package com.lordetix.melritro.data.constant

/**
 * App id sent with every creation request, and the guest user id used when no user is signed in.
 */
object CommonConstants {
    const val APP_ID: String = "melritro"
    const val USER_ID_INT: Int = 0
    const val USER_ID_STR: String = "0"
    const val USER_ID_LONG: Long = 0L
}
