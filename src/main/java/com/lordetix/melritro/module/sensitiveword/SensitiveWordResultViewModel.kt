/*
 * Result-page view model with no state; onInit does nothing.
 */
package com.lordetix.melritro.module.sensitiveword

import com.app.melritro.module.base.BaseViewModel

class SensitiveWordResultViewModel : BaseViewModel() {
    override fun onInit() {}
}
