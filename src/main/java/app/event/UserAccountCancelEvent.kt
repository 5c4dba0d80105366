package app.event

/**
 * 纯数据事件，用于通知用户注销账号。
 */
data class UserAccountCancelEvent(val userId: Long? = null)
