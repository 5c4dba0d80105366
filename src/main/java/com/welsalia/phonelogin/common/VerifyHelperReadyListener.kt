/*
 * Saves the UMVerifyHelper on the owner, then passes it to the callback; any other argument makes
 * the cast throw.
 */
package com.welsalia.phonelogin.common

import com.umeng.umverify.UMVerifyHelper

class VerifyHelperReadyListener(val owner: LoginPageState, val callback: CustomUiAdapter) : (Any) -> Unit {
    override  fun invoke(um: Any): Unit {
        val helper = um as UMVerifyHelper
        owner.verifyHelper = helper
        callback.invoke(helper)
    }
}
