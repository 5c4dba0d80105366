package com.welsalia.common.module.mine.debugtools.launchlog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsalia.common.data.bean.LaunchTimeReq

/** The recorded app launches. */
class LaunchLogViewModel : ViewModel() {
    val launchLogs = MutableLiveData<List<LaunchTimeReq>>(emptyList())
}
