package com.welsalia.common.net

/** Addresses of the user agreement, the privacy policy and the member service agreement, on the server (system property `server.url`). */
object Url {
    private val server get() = System.getProperty("server.url", "http://localhost/")
    val userUrl get() = server + "agreement/user"
    val privacyUrl get() = server + "agreement/privacy"
    val memberUrl get() = server + "agreement/member"
}
