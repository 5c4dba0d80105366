package com.lordetix.melritro.module.tool

import com.app.melritro.module.base.BaseViewModel

/** The tools hub keeps no state; each icon opens its tool. */
class ToolViewModel : BaseViewModel() {
    override fun onInit() {}
}
