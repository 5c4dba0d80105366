package com.welsalia.common.util.log

import com.welsalia.common.data.bean.AdEventLog
import com.welsalia.common.data.bean.LaunchTimeReq

/** In-memory store of the ad event log and the launch log. */
class LogStore {
    val adEventLogs = mutableListOf<AdEventLog>()
    val launchLogs = mutableListOf<LaunchTimeReq>()

    fun clear() {
        adEventLogs.clear()
    }

    companion object {
        val instance = LogStore()
    }
}
