package com.welsalia.common.module.mine.debugtools.adlog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsalia.common.data.bean.AdEventLog

/** The ad event shown on the detail page. */
class AdLogDetailViewModel : ViewModel() {
    val adEventLog = MutableLiveData<AdEventLog?>()
}
