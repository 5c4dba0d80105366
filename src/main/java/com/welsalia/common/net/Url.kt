package com.welsalia.common.net

/** Addresses of the user agreement and the privacy policy, on the server (system property `server.url`). */
object Url {
    private val server get() = System.getProperty("server.url", "http://localhost/")
    val userUrl get() = server + "agreement/user"
    val privacyUrl get() = server + "agreement/privacy"
}
