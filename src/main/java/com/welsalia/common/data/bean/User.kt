package com.welsalia.common.data.bean

/** The signed-in account, as the account routes return it. */
data class User(
    val id: Long = 0,
    val nickName: String? = null,
    val username: String? = null,
    val phone: String? = null,
    val avatarUrl: String? = null,
    /** VIP end, "yyyy-MM-dd HH:mm:ss"; null or past means no VIP. */
    val expireTime: String? = null,
    val loginType: LoginType? = null,
    val token: String? = null,
)

/** How the account signed in; [value] is the name the server sends. */
enum class LoginType {
    WECHAT, PHONE;

    val value: String get() = name
}
