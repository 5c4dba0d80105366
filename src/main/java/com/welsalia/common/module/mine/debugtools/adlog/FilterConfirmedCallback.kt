package com.welsalia.common.module.mine.debugtools.adlog

/** Applies the filter chosen in the popup to the ad log. */
class FilterConfirmedCallback(private val activity: AdLogActivity) : (String?, String?) -> Unit {
    override fun invoke(type: String?, result: String?) = activity.applyFilter(type, result)
}
