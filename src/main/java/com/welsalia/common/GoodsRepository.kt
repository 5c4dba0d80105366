package com.welsalia.common

import com.welsalia.common.data.bean.GoodInfo

/** Products on sale by type ("BUY_DURATION" for VIP, "BUY_POINT" for points). */
object GoodsRepository {
    suspend fun getGoodInfoList(type: String): List<GoodInfo> = DeviceInfo.api.getGoods(type).requireData()
}
