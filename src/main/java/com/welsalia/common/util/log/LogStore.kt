package com.welsalia.common.util.log

import com.welsalia.common.data.bean.AdEventLog

/** In-memory store of the ad event log. */
class LogStore {
    val adEventLogs = mutableListOf<AdEventLog>()

    fun clear() {
        adEventLogs.clear()
    }

    companion object {
        val instance = LogStore()
    }
}
