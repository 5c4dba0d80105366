/*
 * Summary-page view model with no state; onInit does nothing.
 */
package com.lordetix.melritro.module.summary

import com.app.melritro.module.base.BaseViewModel

class SummaryViewModel : BaseViewModel() {
    override fun onInit() {}
}
