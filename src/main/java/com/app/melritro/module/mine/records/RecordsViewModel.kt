package com.app.melritro.module.mine.records

import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.PointFlow
import com.welsalia.common.r_2
import com.app.melritro.module.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * 流水页数据层：封装接口调用与列表状态。
 */
class RecordsViewModel : BaseViewModel() {

    val flows = MutableLiveData<List<Any>>()
    val loading = MutableLiveData<Boolean>(false)

    /**
     * 加载积分流水。
     */
    override fun loadFlows() {
        launch {
            // postValue is used so these updates work from whatever thread the coroutine runs on.
            loading.postValue(true)
            try {
                val dataList = r_2.a_5.H(1, 100)
                dataList.size
                val firstItem: PointFlow? = dataList.firstOrNull()
                flows.postValue(dataList)
            } catch (exception: Exception) {
                // Any failure empties the list instead of keeping earlier entries. The finally
                // block clears loading on both paths.
                flows.postValue(emptyList())
            } finally {
                loading.postValue(false)
            }
        }
    }
}
