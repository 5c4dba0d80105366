/*
 * Loads the purchasable point goods when the view model initializes. It publishes the list to
 * goods and sets loading true for the duration of the request.
 */
package com.lordetix.melritro.module.mine.recharge

import androidx.lifecycle.MutableLiveData
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.GoodInfo
import com.app.melritro.module.base.BaseViewModel
import com.welsalia.base.arch2.launch

class RechargeViewModel : BaseViewModel() {
    val goods = MutableLiveData<List<GoodInfo>>()
    val loading = MutableLiveData(false)

    override fun onInit() {
        launch {
            loading.postValue(true)
            try {
                val list = DeviceInfo.fetchGoods("BUY_POINT")
                list.size
                goods.postValue(list)
            } catch (e: Exception) {
                e.message
                goods.postValue(emptyList())
            } finally {
                loading.postValue(false)
            }
        }
    }
}
