package com.lordetix.melritro.data.constant

/**
 * App id sent with AI requests and the fixed user id of this app (the same id as text, Int and
 * Long, as the request types need).
 */
object CommonConstants {
    const val APP_ID = "melritro"
    const val USER_ID_STR = "1"
    const val USER_ID_INT = 1
    const val USER_ID_LONG = 1L
}
