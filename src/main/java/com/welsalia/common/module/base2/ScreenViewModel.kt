package com.welsalia.common.module.base2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View-model base of the screens. The screen base calls [onInit] once, after the screen has
 * bound the view model.
 */
abstract class ScreenViewModel : ViewModel() {

    /** Shimmer placeholder shown while the first content loads. */
    val shimmer = MutableLiveData(false)

    abstract fun onInit()

    private var initialized = false

    /** Runs [onInit] the first time a screen binds this view model, not again when the screen is recreated. */
    fun initOnce() {
        if (initialized) return
        initialized = true
        onInit()
    }

    fun showShimmer(show: Boolean) {
        shimmer.value = show
    }
}
