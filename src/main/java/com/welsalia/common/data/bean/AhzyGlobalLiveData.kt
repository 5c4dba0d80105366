package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

/** Process-wide account state: the current user, null while signed out. */
object AhzyGlobalLiveData {
    @JvmField
    val oAhzyUserLiveData = MutableLiveData<User?>()
}
