// Stand-in for the base library's one-tap phone login plugin (Umeng verify, not on the registry): PhoneAutoLoginPlugin.
// Plain stand-in: it sets nothing up and gives no login token.
package com.welsalia.phonelogin

import android.app.Application

class PhoneAutoLoginPlugin {
    fun init(application: Application) {}
}
