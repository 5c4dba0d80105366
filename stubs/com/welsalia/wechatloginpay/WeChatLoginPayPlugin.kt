// Stand-in for the base library's WeChat login/pay plugin (WeChat SDK, not on the registry): WeChatLoginPayPlugin.
// Plain stand-in: it gives no login token, and every payment answers unpaid.
package com.welsalia.wechatloginpay

import android.app.Activity
import android.app.Application

class WeChatLoginPayPlugin {
    fun init(application: Application) {}

    fun pay(activity: Activity, order: Any, cb: (Boolean, Any?, String?) -> Unit) = cb(false, null, "支付未完成")
}
