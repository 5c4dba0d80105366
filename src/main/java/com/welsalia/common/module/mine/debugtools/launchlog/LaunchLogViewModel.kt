/*
 * Holds a copy of the stored launch log, taken once at creation, as LiveData; launches logged
 * later are not shown.
 */
package com.welsalia.common.module.mine.debugtools.launchlog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsalia.common.data.bean.LaunchTimeReq
import com.welsalia.common.util.log.LogStore

/** The recorded app launches. */
class LaunchLogViewModel : ViewModel() {
    val launchLogs = MutableLiveData<List<LaunchTimeReq>>(LogStore.instance.launchLogs.toList())
}
