/*
 * Runs the user fetch once with the application instance and swallows any exception it throws.
 */
package com.lordetix.melritro.module.mine

import com.melritro.app.MyApplication
import com.welsalia.common.DeviceInfo

class FetchUserCoroutine {
    internal suspend fun run() {
        runCatching {
            DeviceInfo.fetchUser(MyApplication.instance)
        }
    }
}
