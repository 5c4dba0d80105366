/*
 * Stores the received UMVerifyHelper on the owner before forwarding it, so the callback sees
 * owner.verifyHelper set.
 */
package com.welsalia.phonelogin.common

import com.umeng.umverify.UMVerifyHelper

class VerifyHelperInitListener(val owner: LoginPageState, val callback: CustomUiAdapter) : (Any) -> Unit {
    override  fun invoke(um: Any): Unit {
        val helper = um as UMVerifyHelper
        owner.verifyHelper = helper
        callback.invoke(helper)
    }
}
