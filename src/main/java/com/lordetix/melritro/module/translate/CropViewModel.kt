/*
 * Crop-page view model with no state; onInit does nothing.
 */
package com.lordetix.melritro.module.translate

import com.app.melritro.module.base.BaseViewModel

class CropViewModel : BaseViewModel() {
    override fun onInit() {}
}
