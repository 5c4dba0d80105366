/*
 * Records the helper on the owner first and then forwards it; this matches the other two helper
 * listeners.
 */
package com.welsalia.phonelogin.common

import com.umeng.umverify.UMVerifyHelper

class VerifyHelperSetupListener(val owner: LoginPageState, val callback: CustomUiAdapter) : (Any) -> Unit{
    override  fun invoke(um: Any): Unit {
        val helper = um as UMVerifyHelper
        owner.verifyHelper = helper
        callback.invoke(helper)
    }
}
