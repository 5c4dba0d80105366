package com.welsalia.common.util

import androidx.lifecycle.MutableLiveData

/** Engineer (debug tools) mode: on/off and the day it was switched on. */
object DebugToolsManager {
    val engineerModeData = MutableLiveData(false)
    var engineerModeDate: String = ""
}
