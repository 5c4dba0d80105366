package com.welsalia.base.arch

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.welsalia.common.module.base2.AhzyActivity2

/** Screen base whose view model reports [UiState]s to [handleUiState]. */
abstract class BaseVMActivity<VB : ViewDataBinding, VM : ViewModel> : AhzyActivity2<VB, VM>() {
    open fun handleUiState(state: UiState) {}
}

/** A screen state reported by a view model. */
open class UiState
