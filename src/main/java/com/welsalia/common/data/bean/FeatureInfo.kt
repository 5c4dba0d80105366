package com.welsalia.common.data.bean

/** A paid feature and its points price; CreditsConfig reads configKey, name and point by reflection. */
data class FeatureInfo(
    val configKey: String? = null,
    val name: String? = null,
    val point: Int = 0,
)
