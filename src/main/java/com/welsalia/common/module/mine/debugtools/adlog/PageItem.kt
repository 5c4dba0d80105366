package com.welsalia.common.module.mine.debugtools.adlog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsalia.common.data.bean.AdEventLog
import com.welsalia.common.util.log.LogStore

/** View model of the ad log: the logged events and the filter choices. */
class PageItem : ViewModel() {
    val logs: MutableList<AdEventLog> = LogStore.instance.adEventLogs.toMutableList()
    val logsData = MutableLiveData(logs)
    val typeList: List<String> get() = logs.mapNotNull { it.type }.distinct()
    val resultList: List<String> get() = logs.mapNotNull { it.result }.distinct()
}
