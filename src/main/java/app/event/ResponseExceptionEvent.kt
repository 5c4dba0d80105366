package app.event

/**
 * 纯数据事件，用于通知 APP 响应异常。
 */
data class ResponseExceptionEvent(val msg: String)
