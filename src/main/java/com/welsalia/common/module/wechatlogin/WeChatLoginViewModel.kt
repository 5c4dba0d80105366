package com.welsalia.common.module.wechatlogin

import androidx.lifecycle.ViewModel

/** View model of the sign-in screens; it holds no sign-in state of its own here. */
class WeChatLoginViewModel : ViewModel() {
    fun reset() {}
}
