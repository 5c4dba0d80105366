// Stand-in for the base library's Alipay plugin (Alipay SDK, not on the registry): AliPayPlugin.
// Plain stand-in: every payment answers unpaid.
package alipay

import android.app.Activity

class AliPayPlugin {
    fun pay(activity: Activity, order: Any, cb: (Boolean, Any?, String?) -> Unit) = cb(false, null, "支付未完成")
}
