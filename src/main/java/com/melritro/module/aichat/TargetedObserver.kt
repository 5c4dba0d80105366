package com.melritro.module.aichat

import androidx.lifecycle.Observer
import com.welsalia.base.arch.PageState
import com.welsalia.base.arch.PageStateType
import com.welsalia.base.arch2.ViewModelRef
import logging.Logger

class TargetedObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Unit)(value)
            1 -> (target as (Any?) -> Unit)(value)
            2 -> (target as (Any?) -> Unit)(value)
            3 -> (target as (Any?) -> Unit)(value)
            else -> {
                val ref = target as ViewModelRef
                val pageState = value as PageState?
                Logger.log("$pageState")
                if (pageState != null) {
                    if (pageState.type == PageStateType.ERROR) {
                        ref.getErrorView().showError()
                    } else {
                        ref.mStateView.show(pageState)
                    }
                }
            }
        }
    }
}
