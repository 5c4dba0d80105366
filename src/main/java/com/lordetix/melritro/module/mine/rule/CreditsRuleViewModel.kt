package com.lordetix.melritro.module.mine.rule

import com.app.melritro.module.base.BaseViewModel

/** The rules page shows fixed content; its view model holds nothing. */
class CreditsRuleViewModel : BaseViewModel() {
    override fun onInit() {}
}
