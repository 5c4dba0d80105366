/*
 * Calls DeviceInfo.initialize with a new InitCallback and both flags false.
 */
package com.melritro.app

import callback.InitCallback
import com.welsalia.common.DeviceInfo

suspend fun awaitInitTask() {
    DeviceInfo.initialize(InitCallback(), false, false)
}
