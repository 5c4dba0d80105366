package com.welsalia.common.data.bean

import androidx.databinding.ObservableBoolean

/** A product on sale (VIP duration or points), as the goods route returns it. */
data class GoodInfo(
    val name: String? = null,
    val memberType: String? = null,
    val bottomCopy: String? = null,
    val renewalType: String? = null,
    val renewalScene: String? = null,
    val angleCopy: String? = null,
    val dayNum: Int? = null,
    val reducedSwitch: Boolean? = null,
    val reducedPrice: Double? = null,
    val realPrice: Double? = null,
    val originalPrice: Double? = null,
    val selectedSwitch: Boolean? = null,
    val isAlipayRenewal: Boolean = false,
    val limitTimeSwitch: Boolean? = null,
    val limitTime: Long? = null,
)

/** A list row: the product and whether it is selected. */
class GoodInfoWrap(val goodInfo: GoodInfo, val select: ObservableBoolean = ObservableBoolean(false))
