/*
 * Loads point flows once when the view model initialises, calling the API with 1 and 100, and
 * publishes the list to flows. Any exception publishes an empty list instead, so observers see no
 * rows either way.
 */
package com.app.melritro.module.mine.records

import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.PointFlow
import com.welsalia.common.DeviceInfo
import com.app.melritro.module.base.BaseViewModel
import com.welsalia.base.arch2.launch

/**
 * 流水页数据层：封装接口调用与列表状态。
 */
class RecordsViewModel : BaseViewModel() {

    val flows = MutableLiveData<List<Any>>()
    val loading = MutableLiveData<Boolean>(false)

    /**
     * 加载积分流水。
     */
    override fun onInit() {
        launch {
            // postValue lets these updates run off the main thread.
            loading.postValue(true)
            try {
                val dataList = DeviceInfo.api.getPointFlows(1, 100).requireData()
                dataList.size
                val firstItem: PointFlow? = dataList.firstOrNull()
                flows.postValue(dataList)
            } catch (exception: Exception) {
                flows.postValue(emptyList())
            } finally {
                // Runs on success and failure alike, so loading never stays true.
                loading.postValue(false)
            }
        }
    }
}
